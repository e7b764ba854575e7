/*
 * Connects ProjectItemFragment's list and refresh-layout fields to their views under the given
 * root, using required lookups. unbind releases the fragment and nulls both fields. Clearing
 * target first makes any later unbind call throw IllegalStateException instead of touching the
 * fragment again.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.cupleduwx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectItemFragment_ViewBinding implements Unbinder {
  private ProjectItemFragment target;

  public ProjectItemFragment_ViewBinding(ProjectItemFragment target, View source) {
    this.target = target;

    // Ids come from com.cyvanix.cupleduwx.R. A layout without rv_project_item or refresh_project_item
    // makes these required lookups throw, naming the field.
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProjectItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjectItem = null;
    target.refreshProjectItem = null;
  }
}
