/*
 * Connects the fragment's annotated view fields to the views of its inflated layout, and later
 * releases them. The constructor looks up each view by id and casts it to the field's type; unbind
 * sets the same fields back to null and can succeed only once.
 */
package com.cyvanix.wx.exam.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class ErrorBookFragment_ViewBinding implements Unbinder {
  private ErrorBookFragment target;

  @UiThread
  public ErrorBookFragment_ViewBinding(ErrorBookFragment target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'tv_type'", TextView.class);
    target.tv_nowNum = Utils.findRequiredViewAsType(source, R.id.exam_num, "field 'tv_nowNum'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.exan_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'tv_title'", TextView.class);
    target.rv_chose = Utils.findRequiredViewAsType(source, R.id.exam_chose, "field 'rv_chose'", RecyclerView.class);
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.buttonToMore, "field 'btn_more'", Button.class);
    target.l_layout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'l_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBookFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_nowNum = null;
    target.tv_totalNum = null;
    target.tv_title = null;
    target.rv_chose = null;
    target.btn_more = null;
    target.l_layout = null;
  }
}
