/*
 * Multi-type list adapter for items that report their own type. Callers register a layout and view
 * holder factory per type through addItem, which writes to the parent adapter's shared factory.
 * Each row is then bound by handing its holder the data position and the item.
 */
package com.cyvanix.wx.multipleitem;

import android.view.LayoutInflater;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvanix.wx.ui.viewholder.MBaseViewHolder;

import java.util.List;

public class BaseCustomMultiltemQuickAdapter<T extends MultiItemEntity>
        extends BaseMCustomQuickAdapter<T, Object> {

    public BaseCustomMultiltemQuickAdapter(List<T> data, LayoutInflater mInflater) {
        super(data, mInflater);
    }

    /**
     * spanSize is the number of grid columns a row of this type takes.
     */
    public <Z extends MBaseViewHolder> void addItem(int type, int layout, ICreateViewHolder<Z> factory, int spanSize) {
        getFactory().addItem(type, layout, factory, spanSize);
    }

    /**
     * Registers the type with a span of 1.
     */
    public <Z extends MBaseViewHolder> void addItem(int type, int layout, ICreateViewHolder<Z> factory) {
        getFactory().addItem(type, layout, factory, 1);
    }

    @Override
    protected void convert(MBaseViewHolder<Object> helper, T item) {
        // Subtracts header rows so the index passed to bindData counts from the first data item;
        // with one header, adapter position 3 becomes 2.
        helper.bindData(helper.getAdapterPosition() - getHeaderLayoutCount(), item);
    }
}
