/*
 * Feeds a banner widget: each slot gets a rounded-corner image view, and the slot's path, turned
 * into a string, is loaded from the network with the course loading placeholder set for both
 * loader options.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.cyvanix.wx.R;
import com.xw.banner.loader.ImageLoader;
import com.xw.banner.view.RoundAngleImageView;

public class BannerAdapter extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ILFactory.getLoader().loadNet(imageView, path.toString(), new ILoader.Options(R.mipmap.course_loading_placeholder,R.mipmap.course_loading_placeholder));

    }

    @Override
    public ImageView createImageView(Context context) {
        return new RoundAngleImageView(context);
    }
}
