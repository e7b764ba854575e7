/*
 * Binds the tab strip and pager views of a CurriculumFragment. The constructor finds each view by
 * id in source and stores it in the target's field, failing if a view is missing or of another
 * type. unbind sets both fields to null.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CurriculumFragment_ViewBinding implements Unbinder {
  private CurriculumFragment target;

  public CurriculumFragment_ViewBinding(CurriculumFragment target, View source) {
    this.target = target;

    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_curriculum, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_curriculum, "field 'vpProject'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CurriculumFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabProject = null;
    target.vpProject = null;
  }
}
