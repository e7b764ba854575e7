/*
 * Finds the tab layout and the pager of GoTopRankFragment by id in the inflated view and assigns
 * them to its fields. unbind clears both references and throws if it is called a second time.
 */
package com.cyvanix.wx.exam.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GoTopRankFragment_ViewBinding implements Unbinder {
  private GoTopRankFragment target;

  public GoTopRankFragment_ViewBinding(GoTopRankFragment target, View source) {
    this.target = target;

    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_train, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_train, "field 'vpProject'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoTopRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabProject = null;
    target.vpProject = null;
  }
}
