/*
 * Binds MyDownCompleteFragment's swipe-menu list from the inflated view by id, failing if that
 * view is missing. unbind clears the field and the target, so only one unbind is allowed.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyDownCompleteFragment_ViewBinding implements Unbinder {
  private MyDownCompleteFragment target;

  public MyDownCompleteFragment_ViewBinding(MyDownCompleteFragment target, View source) {
    this.target = target;

    target.down_complete_rv = Utils.findRequiredViewAsType(source, R.id.down_complete_rv, "field 'down_complete_rv'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDownCompleteFragment target = this.target;
    // Reached when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.down_complete_rv = null;
  }
}
