/*
 * Binds a TaskExamFragment's exam list and its refresh layout to the views found in the given
 * root, then clears both fields on unbind. Each lookup throws if the id is missing or the view has
 * another type, and unbind may run only once before it throws IllegalStateException.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskExamFragment_ViewBinding implements Unbinder {
  private TaskExamFragment target;

  @UiThread
  public TaskExamFragment_ViewBinding(TaskExamFragment target, View source) {
    this.target = target;

    target.rvExamItem = Utils.findRequiredViewAsType(source, R.id.rv_exam_table, "field 'rvExamItem'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_score_table, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExamItem = null;
    target.refreshLayout = null;
  }
}
