/*
 * Binds ExaminationFragment's tab strip and ViewPager from the inflated root by id into the
 * fragment's fields. unbind nulls those fields and throws if it is called twice.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ExaminationFragment_ViewBinding implements Unbinder {
  private ExaminationFragment target;

  public ExaminationFragment_ViewBinding(ExaminationFragment target, View source) {
    this.target = target;

    // Throws if R.id.tab_examination is missing or is not a SlidingTabLayout.
    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_examination, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_examination, "field 'vpProject'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExaminationFragment target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabProject = null;
    target.vpProject = null;
  }
}
