/*
 * Binds the fragment's recycler view and refresh layout from the inflated view, and clears both on
 * unbind. A missing id or a view of the wrong type makes findRequiredViewAsType throw.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.cyvanix.wx.widget.MySmartRefreshLayout;

public class CourseTagItemFragment_ViewBinding implements Unbinder {
  private CourseTagItemFragment target;

  public CourseTagItemFragment_ViewBinding(CourseTagItemFragment target, View source) {
    this.target = target;
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_course_table_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_course_table_item, "field 'refreshProjectItem'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseTagItemFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvProjectItem = null;
    target.refreshProjectItem = null;
  }
}
