/*
 * Binds five views of a MyDownCompleteListActivity (back icon, title, used-size and residue-size
 * texts, and the swipe-menu list) to its fields, and clears them again. Each lookup goes through
 * findRequiredViewAsType, so a missing id or a view of another type fails at bind time instead of
 * leaving a null field. unbind works once per binding.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyDownCompleteListActivity_ViewBinding implements Unbinder {
  private MyDownCompleteListActivity target;

  /**
   * Uses the activity's window decor view as the search root, so all five ids must be present in
   * the activity's content.
   */
  public MyDownCompleteListActivity_ViewBinding(MyDownCompleteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view; the field name strings appear only in the error raised when a required
   * view is missing or has the wrong type.
   */
  public MyDownCompleteListActivity_ViewBinding(MyDownCompleteListActivity target, View source) {
    this.target = target;

    target.down_complete_back_iv = Utils.findRequiredViewAsType(source, R.id.down_complete_back_iv, "field 'down_complete_back_iv'", ImageView.class);
    target.down_complete_title_tv = Utils.findRequiredViewAsType(source, R.id.down_complete_title_tv, "field 'down_complete_title_tv'", TextView.class);
    target.complete_list_used_size_tv = Utils.findRequiredViewAsType(source, R.id.complete_list_used_size_tv, "field 'complete_list_used_size_tv'", TextView.class);
    target.complete_list_residue_size_tv = Utils.findRequiredViewAsType(source, R.id.complete_list_residue_size_tv, "field 'complete_list_residue_size_tv'", TextView.class);
    target.down_complete_list_rv = Utils.findRequiredViewAsType(source, R.id.down_complete_list_rv, "field 'down_complete_list_rv'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDownCompleteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw rather than repeat the work.
    this.target = null;

    target.down_complete_back_iv = null;
    target.down_complete_title_tv = null;
    target.complete_list_used_size_tv = null;
    target.complete_list_residue_size_tv = null;
    target.down_complete_list_rv = null;
  }
}
