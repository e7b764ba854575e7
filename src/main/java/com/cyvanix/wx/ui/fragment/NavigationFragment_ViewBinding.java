/*
 * Connects NavigationFragment's RecyclerView and SmartRefreshLayout fields to their views under
 * the given root. A missing view makes the lookup throw with the field's name. unbind nulls both
 * fields, and any call after the first throws IllegalStateException.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    this.target = target;

    target.rvFragNavi = Utils.findRequiredViewAsType(source, R.id.rv_frag_navi, "field 'rvFragNavi'", RecyclerView.class);
    target.refreshNavi = Utils.findRequiredViewAsType(source, R.id.refresh_navi, "field 'refreshNavi'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragNavi = null;
    target.refreshNavi = null;
  }
}
