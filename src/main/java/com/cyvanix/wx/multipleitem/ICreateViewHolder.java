/*
 * Callback that wraps an already inflated item view in a view holder; the factory registry calls
 * it with the parent and the new view.
 */
package com.cyvanix.wx.multipleitem;

import android.view.View;
import android.view.ViewGroup;

import com.cyvanix.wx.ui.viewholder.MBaseViewHolder;

public interface ICreateViewHolder<T extends MBaseViewHolder> {

    T createViewHolder(ViewGroup viewGroup, View v) ;
}
