/*
 * Looks up CDIntrodFragment's web container in the inflated view and assigns it to the field;
 * unbind clears it again.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class CDIntrodFragment_ViewBinding implements Unbinder {
  private CDIntrodFragment target;

  public CDIntrodFragment_ViewBinding(CDIntrodFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a FrameLayout.
    target.frWebContainer = Utils.findRequiredViewAsType(source, R.id.fr_web_container, "field 'frWebContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CDIntrodFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frWebContainer = null;
  }
}
