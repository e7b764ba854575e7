/*
 * Base for this app's list holders: subclasses fill a row from one item in bindData, and may
 * override the attach and detach hooks, which do nothing here.
 */
package com.cyvanix.wx.ui.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class MBaseViewHolder<T> extends BaseViewHolder {

    public MBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position, T item);

    /**
     * 当被添加到Window时被调用
     */
    public void onViewAttachedToWindow() {

    }

    /**
     * 当从Window移除时被调用
     */
    public void onViewDetachedFromWindow() {

    }
}
