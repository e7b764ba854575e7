/*
 * Registry mapping each item type to its layout, view holder factory and grid span, serving one
 * adapter in three roles: it resolves an item's type, inflates and builds holders, and answers
 * span lookups. Types come from MultiItemEntity items, and any other item maps to type 0. Every
 * type shown must be registered before its rows are created or measured, since both lookups read
 * its map entry.
 */
package com.cyvanix.wx.multipleitem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvanix.wx.ui.viewholder.MBaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class FactoryItemHandleAndItemType extends MultiTypeDelegate
         implements BaseQuickAdapter.SpanSizeLookup{

    private BaseQuickAdapter baseQuickAdapter;
    private LayoutInflater inflater;
    /**
     * Keyed by item type; adding the same type again replaces its entry.
     */
    private Map<Integer, Wrap> factoryHashMap = new HashMap<>();

    public FactoryItemHandleAndItemType(BaseQuickAdapter baseQuickAdapter,LayoutInflater inflater) {
        this.baseQuickAdapter = baseQuickAdapter;
        this.inflater = inflater;
    }

    /**
     * Inflates the layout registered for viewType without attaching it to parent, then lets that
     * type's factory wrap the view. viewType must have been added first, or wrap is null.
     */
    public MBaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        Wrap wrap = factoryHashMap.get(viewType);
        return wrap.factory.createViewHolder(parent, inflater.inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    protected int getItemType(Object o) {
        if(o instanceof MultiItemEntity){
            return ((MultiItemEntity) o).getItemType();
        }
        return 0;
    }

    public <Z extends MBaseViewHolder> void addItem(int type, int layout, ICreateViewHolder<Z> factory, int spanSize){
        registerItemType(type, layout);
        factoryHashMap.put(type, new Wrap(factory, layout ,type, spanSize));
    }

    public <Z extends MBaseViewHolder> void addItem(int type, int layout, ICreateViewHolder<Z> factory){
        registerItemType(type, layout);
        factoryHashMap.put(type, new Wrap(factory, layout ,type, 1));
    }

    // 只有一种布局时, 注册为 item type 0
    public <Z extends MBaseViewHolder> void addItem(int layout, ICreateViewHolder<Z> factory){
        registerItemType(0, layout);
        factoryHashMap.put(0, new Wrap(factory, layout ,0, 1));
    }

    /**
     * Registers type 0 with the given span, for adapters whose items are not MultiItemEntity.
     */
    public <Z extends MBaseViewHolder> void onlyOneItem(int layout, ICreateViewHolder<Z> factory,int spanSize) {
        addItem(0, layout, factory, spanSize);
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Takes the item at position in the adapter's data list, resolves its type and returns
        // that type's span; for example, an item of type 2 registered with spanSize 2 takes two
        // grid columns.
        Object item = baseQuickAdapter.getData().get(position);
        Wrap wrap = factoryHashMap.get(getItemType(item));
        return wrap.spanSize;
    }

    /**
     * Per-type registry entry; spanSize defaults to 1 when the three-argument constructor is used.
     */
    private class Wrap {
        ICreateViewHolder factory;
        int layoutId;
        int itemType;
        int spanSize = 1;

        public Wrap(ICreateViewHolder factory, int layoutId, int itemType) {
            this.factory = factory;
            this.layoutId = layoutId;
            this.itemType = itemType;
        }
        public Wrap(ICreateViewHolder factory, int layoutId, int itemType, int spanSize) {
            this.factory = factory;
            this.layoutId = layoutId;
            this.itemType = itemType;
            this.spanSize = spanSize;
        }
    }
}
