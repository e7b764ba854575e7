/*
 * Connects ExamResolutionFragment's view fields to the views of its layout by id, and clears them
 * again on unbind. The constructor must run after the layout is inflated, and unbind may run only
 * once.
 */
package com.cyvanix.wx.exam.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class ExamResolutionFragment_ViewBinding implements Unbinder {
  private ExamResolutionFragment target;

  public ExamResolutionFragment_ViewBinding(ExamResolutionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type, naming the field in the message.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'tv_type'", TextView.class);
    target.tv_nowNum = Utils.findRequiredViewAsType(source, R.id.exam_num, "field 'tv_nowNum'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.exan_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'tv_title'", TextView.class);
    target.rv_chose = Utils.findRequiredViewAsType(source, R.id.exam_chose, "field 'rv_chose'", RecyclerView.class);
    target.l_layout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'l_layout'", LinearLayout.class);
    target.answer_true = Utils.findRequiredViewAsType(source, R.id.answer_true, "field 'answer_true'", TextView.class);
    target.answer_my = Utils.findRequiredViewAsType(source, R.id.answer_my, "field 'answer_my'", TextView.class);
    target.answer_info = Utils.findRequiredViewAsType(source, R.id.answer_info, "field 'answer_info'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamResolutionFragment target = this.target;
    // A second unbind fails fast rather than clearing a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the old view tree, so the fragment must not touch
    // them after this.
    target.tv_type = null;
    target.tv_nowNum = null;
    target.tv_totalNum = null;
    target.tv_title = null;
    target.rv_chose = null;
    target.l_layout = null;
    target.answer_true = null;
    target.answer_my = null;
    target.answer_info = null;
  }
}
