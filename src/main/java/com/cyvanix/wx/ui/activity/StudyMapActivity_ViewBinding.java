/*
 * ButterKnife binding for StudyMapActivity: it fills the grid and refresh-layout fields from the
 * view tree and clears them again on unbind.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyMapActivity_ViewBinding implements Unbinder {
  private StudyMapActivity target;

  public StudyMapActivity_ViewBinding(StudyMapActivity target) {
    // Looks the views up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public StudyMapActivity_ViewBinding(StudyMapActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_search_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_search_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyMapActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjectItem = null;
    target.refreshProjectItem = null;
  }
}
