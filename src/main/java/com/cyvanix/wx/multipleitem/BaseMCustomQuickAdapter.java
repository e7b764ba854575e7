/*
 * Base adapter that hands item-type lookup, span sizes and view holder creation to one
 * FactoryItemHandleAndItemType built in the constructor. Subclasses register types on that object
 * through getFactory before rows are created. onCreateDefViewHolder asks it first and falls back
 * to the library default only when it returns null.
 */
package com.cyvanix.wx.multipleitem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.ui.viewholder.MBaseViewHolder;

import java.util.List;

public abstract class BaseMCustomQuickAdapter<T, Z>
        extends BaseQuickAdapter<T, MBaseViewHolder<Z>> {


    private FactoryItemHandleAndItemType factoryItemHandleAndItemType ;

    public FactoryItemHandleAndItemType getFactory() {
        return factoryItemHandleAndItemType;
    }

    public BaseMCustomQuickAdapter(List<T> data, LayoutInflater mInflater) {
        super(data);
        // Created before the delegate and span lookup are set, because both calls take this same
        // object.
        factoryItemHandleAndItemType = new FactoryItemHandleAndItemType(this,mInflater);
        setMultiTypeDelegate(factoryItemHandleAndItemType);
        setSpanSizeLookup(factoryItemHandleAndItemType);
    }

    @Override
    protected MBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        MBaseViewHolder z = factoryItemHandleAndItemType.createBaseViewHolder(parent, viewType);
        if(z != null)
            return z;
        else {
            // Fallback to the library's own holder creation, cast to this adapter's holder type.
            return (MBaseViewHolder) super.onCreateDefViewHolder(parent,viewType);
        }
    }

}
