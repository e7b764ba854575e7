/*
 * ButterKnife binding for JobTabFragment's list and refresh layout, resolved through
 * com.cyvanix.cupleduwx.R ids; unbind clears both fields and throws if called twice.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.cupleduwx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobTabFragment_ViewBinding implements Unbinder {
  private JobTabFragment target;

  public JobTabFragment_ViewBinding(JobTabFragment target, View source) {
    this.target = target;

    // Throws at bind time when either id is missing from the view or names a view of another
    // class.
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JobTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjectItem = null;
    target.refreshProjectItem = null;
  }
}
