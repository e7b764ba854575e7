/*
 * Binds course cards showing name, collection count, like count and a cover image loaded from the
 * network with no loader options.
 */
package com.cyvanix.wx.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.CourseBean;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public CourseAdapter(int res, List<CourseBean> dataList) {
        super(res, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_course_name, item.getName());
        // Counts go through String.valueOf so setText receives text rather than an int, which
        // would be read as a resource id.
        helper.setText(R.id.tv_collection, String.valueOf(item.getCollection()));
        helper.setText(R.id.tv_like, String.valueOf(item.getLike()));

        ImageView ivCollectionIm = (ImageView) helper.getView(R.id.iv_course_img);
        ILFactory.getLoader().loadNet(ivCollectionIm, item.getImage(), null);
    }
}
