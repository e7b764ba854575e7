/*
 * Single-layout adapter where the holder's data type matches the item type. onlyOneItem registers
 * the one layout under item type 0, which the factory reports for items that are not
 * MultiItemEntity.
 */
package com.cyvanix.wx.multipleitem;

import android.view.LayoutInflater;

import com.cyvanix.wx.ui.viewholder.MBaseViewHolder;

import java.util.List;

public class BaseSimpleAdapter<T> extends BaseMCustomQuickAdapter<T,T> {
    public BaseSimpleAdapter(List<T> data, LayoutInflater mInflater) {
        super(data, mInflater);
    }

    public void onlyOneItem(int layout, ICreateViewHolder<MBaseViewHolder<T>> c, int spanSize) {
        getFactory().onlyOneItem( layout, c , spanSize);
    }
    public void onlyOneItem(int layout, ICreateViewHolder<MBaseViewHolder<T>> c) {
        getFactory().onlyOneItem( layout, c , 1);
    }

    @Override
    protected void convert(MBaseViewHolder<T> helper, T item) {
        // Passes the data index with header rows subtracted, so positions start at 0 after any
        // headers.
        helper.bindData(helper.getAdapterPosition() - getHeaderLayoutCount(), item);
    }

}
