/*
 * Finds fr_web_container under a root view and stores it in the activity's frWebContainer field;
 * unbind sets that field to null again. The one-argument constructor uses the window's decor view
 * as the root. Because unbind clears target, a second call throws IllegalStateException.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class WebDetailActivity_ViewBinding implements Unbinder {
  private WebDetailActivity target;

  public WebDetailActivity_ViewBinding(WebDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebDetailActivity_ViewBinding(WebDetailActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FrameLayout.
    target.frWebContainer = Utils.findRequiredViewAsType(source, R.id.fr_web_container, "field 'frWebContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frWebContainer = null;
  }
}
