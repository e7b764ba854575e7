/*
 * Binds TrainFragment's tab layout and view pager to views in the given root and sets both fields
 * to null on unbind. A lookup throws when an id is absent or has the wrong type, and a second
 * unbind throws IllegalStateException because the target is already cleared.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TrainFragment_ViewBinding implements Unbinder {
  private TrainFragment target;

  @UiThread
  public TrainFragment_ViewBinding(TrainFragment target, View source) {
    this.target = target;

    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_train, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_train, "field 'vpProject'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabProject = null;
    target.vpProject = null;
  }
}
