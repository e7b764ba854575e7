/*
 * Connects ProjectFragment's TabLayout and ViewPager fields to their views under the given root.
 * Each lookup is required and throws if the view is missing. unbind nulls both fields, and a
 * repeated call throws IllegalStateException.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.google.android.material.tabs.TabLayout;

public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  public ProjectFragment_ViewBinding(ProjectFragment target, View source) {
    this.target = target;

    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_project, "field 'tabProject'", TabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_project, "field 'vpProject'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabProject = null;
    target.vpProject = null;
  }
}
