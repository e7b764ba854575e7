/*
 * Looks up each view of ExaminationFragment's layout by id and assigns it to the matching field.
 * Butter Knife's findRequiredViewAsType fails with the quoted field name when a view is missing or
 * of the wrong type. unbind sets every field to null, so the fragment no longer holds the views.
 */
package com.cyvanix.wx.exam.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class ExaminationFragment_ViewBinding implements Unbinder {
  private ExaminationFragment target;

  public ExaminationFragment_ViewBinding(ExaminationFragment target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'tv_type'", TextView.class);
    target.tv_nowNum = Utils.findRequiredViewAsType(source, R.id.exam_num, "field 'tv_nowNum'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.exan_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'tv_title'", TextView.class);
    target.rv_chose = Utils.findRequiredViewAsType(source, R.id.exam_chose, "field 'rv_chose'", RecyclerView.class);
    target.l_layout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'l_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExaminationFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_nowNum = null;
    target.tv_totalNum = null;
    target.tv_title = null;
    target.rv_chose = null;
    target.l_layout = null;
  }
}
