/*
 * Binds the fragment's recycler view, refresh layout and tab layout from the inflated view, and
 * clears them on unbind. findRequiredViewAsType throws if an id is missing or the view has a
 * different type.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.cyvanix.wx.widget.MySmartRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public class CourseTableItemFragment_ViewBinding implements Unbinder {
  private CourseTableItemFragment target;

  public CourseTableItemFragment_ViewBinding(CourseTableItemFragment target, View source) {
    this.target = target;
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_course_table_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_course_table_item, "field 'refreshProjectItem'", MySmartRefreshLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CourseTableItemFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment and its view references after unbind keeps the destroyed views from
    // being held.
    this.target = null;
    target.rvProjectItem = null;
    target.refreshProjectItem = null;
    target.tabLayout2 = null;
  }
}
