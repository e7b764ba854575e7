/*
 * Binds the fr_web_container view of GoTopWebDetailActivity into its frWebContainer field, and
 * clears that field again on unbind.
 */
package com.cyvanix.wx.exam.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class GoTopWebDetailActivity_ViewBinding implements Unbinder {
  private GoTopWebDetailActivity target;

  public GoTopWebDetailActivity_ViewBinding(GoTopWebDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoTopWebDetailActivity_ViewBinding(GoTopWebDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout has no such view or if the view is not a FrameLayout.
    target.frWebContainer = Utils.findRequiredViewAsType(source, R.id.fr_web_container, "field 'frWebContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoTopWebDetailActivity target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frWebContainer = null;
  }
}
