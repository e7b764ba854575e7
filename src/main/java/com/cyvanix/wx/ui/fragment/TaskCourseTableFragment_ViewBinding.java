/*
 * Binds TaskCourseTableFragment's list and refresh-layout fields to views found under the given
 * root, and clears them on unbind.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskCourseTableFragment_ViewBinding implements Unbinder {
  private TaskCourseTableFragment target;

  public TaskCourseTableFragment_ViewBinding(TaskCourseTableFragment target, View source) {
    this.target = target;

    // Each view is required. A missing or wrongly typed view throws, with the field name in the
    // message.
    target.rvExamItem = Utils.findRequiredViewAsType(source, R.id.rv_course_table, "field 'rvExamItem'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_score_table, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskCourseTableFragment target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected once the fragment's view is destroyed.
    target.rvExamItem = null;
    target.refreshLayout = null;
  }
}
