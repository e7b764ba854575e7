/*
 * Adapts Glide to the image picker's ImageLoader interface by loading a local file path into an
 * ImageView. The default image is shown while loading and on error, and clearing the memory cache
 * does nothing.
 */
package com.cyvanix.wx.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvanix.wx.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * ImagePicker
 */
public class DefaultGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped as a file Uri, so it must be a filesystem path.
        // DiskCacheStrategy.ALL keeps both source and transformed data in Glide's disk cache.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
