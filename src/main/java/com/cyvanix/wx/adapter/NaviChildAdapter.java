/*
 * Binds each article item in a navigation child list by putting its title into the qmrd_child text
 * view, using the layout resource the caller passes to the constructor.
 */
package com.cyvanix.wx.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.FeedArticleData;

import java.util.List;

public class NaviChildAdapter extends BaseQuickAdapter<FeedArticleData, BaseViewHolder> {

    public NaviChildAdapter(int layoutResId, @Nullable List<FeedArticleData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedArticleData item) {
        helper.setText(R.id.qmrd_child, item.getTitle());

    }
}
