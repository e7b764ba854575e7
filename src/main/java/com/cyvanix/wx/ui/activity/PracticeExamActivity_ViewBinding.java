/*
 * Binds a PracticeExamActivity's list and refresh-layout fields to their views and releases them
 * on unbind. Without an explicit root view, it looks them up under the activity window's decor
 * view. The activity reads these fields only after this binding has filled them.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.cupleduwx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PracticeExamActivity_ViewBinding implements Unbinder {
  private PracticeExamActivity target;

  public PracticeExamActivity_ViewBinding(PracticeExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeExamActivity_ViewBinding(PracticeExamActivity target, View source) {
    this.target = target;

    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PracticeExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.rvProjectItem = null;
    target.refreshProjectItem = null;
  }
}
