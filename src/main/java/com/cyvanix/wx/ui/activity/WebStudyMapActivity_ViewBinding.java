/*
 * Finds fr_web_container under a root view and stores it in WebStudyMapActivity's frWebContainer
 * field; unbind sets it to null again. The one-argument constructor uses the window's decor view
 * as the root. Since unbind clears target, calling it twice throws IllegalStateException.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class WebStudyMapActivity_ViewBinding implements Unbinder {
  private WebStudyMapActivity target;

  public WebStudyMapActivity_ViewBinding(WebStudyMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebStudyMapActivity_ViewBinding(WebStudyMapActivity target, View source) {
    this.target = target;

    // Throws if the layout has no fr_web_container or if that view is not a FrameLayout.
    target.frWebContainer = Utils.findRequiredViewAsType(source, R.id.fr_web_container, "field 'frWebContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebStudyMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frWebContainer = null;
  }
}
