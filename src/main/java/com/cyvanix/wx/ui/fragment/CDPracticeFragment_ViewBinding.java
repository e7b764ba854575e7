/*
 * Looks up CDPracticeFragment's list and refresh layout in the inflated view and assigns them to
 * its fields; unbind clears them again.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.cupleduwx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CDPracticeFragment_ViewBinding implements Unbinder {
  private CDPracticeFragment target;

  public CDPracticeFragment_ViewBinding(CDPracticeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CDPracticeFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjectItem = null;
    target.refreshProjectItem = null;
  }
}
