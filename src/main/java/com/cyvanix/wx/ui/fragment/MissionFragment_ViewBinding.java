/*
 * Fills MissionFragment's tab strip and pager fields from the inflated view by id, failing at once
 * if either view is missing or of the wrong type. unbind nulls both fields and refuses a second
 * call.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class MissionFragment_ViewBinding implements Unbinder {
  private MissionFragment target;

  public MissionFragment_ViewBinding(MissionFragment target, View source) {
    this.target = target;

    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_mission, "field 'tabProject'", TabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_mission, "field 'vpProject'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeat unbind hit the check above.
    this.target = null;

    target.tabProject = null;
    target.vpProject = null;
  }
}
