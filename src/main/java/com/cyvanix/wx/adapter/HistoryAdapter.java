/*
 * Shows each stored history entry as one list row holding only its name, with the row layout
 * chosen by the caller through the constructor.
 */
package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.RealmHistoryBean;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<RealmHistoryBean, BaseViewHolder> {
    public HistoryAdapter(int layoutResId, List<RealmHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealmHistoryBean item) {
        helper.setText(R.id.tv_history_text, item.getName());
    }
}
