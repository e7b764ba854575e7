/*
 * Connects MyDownIngFragment's list field to its view under the given root, throwing if that view
 * is missing. unbind clears the field. A second unbind call throws IllegalStateException.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyDownIngFragment_ViewBinding implements Unbinder {
  private MyDownIngFragment target;

  public MyDownIngFragment_ViewBinding(MyDownIngFragment target, View source) {
    this.target = target;

    target.down_in_rv = Utils.findRequiredViewAsType(source, R.id.down_in_rv, "field 'down_in_rv'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDownIngFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.down_in_rv = null;
  }
}
