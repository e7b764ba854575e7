/*
 * Binds TaskCourseFragment's tab layout and pager fields to views found under the given root, and
 * sets them back to null on unbind.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.google.android.material.tabs.TabLayout;

public class TaskCourseFragment_ViewBinding implements Unbinder {
  private TaskCourseFragment target;

  public TaskCourseFragment_ViewBinding(TaskCourseFragment target, View source) {
    this.target = target;

    // Each view is required. A missing or wrongly typed view throws, with the field name in the
    // message.
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_courseproject, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TaskCourseFragment target = this.target;
    // Unbinding a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be freed while the fragment object lives on.
    target.tabLayout2 = null;
    target.viewPager = null;
  }
}
