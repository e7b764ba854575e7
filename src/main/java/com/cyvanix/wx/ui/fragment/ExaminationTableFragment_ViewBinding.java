/*
 * ButterKnife binding that copies three views from the inflated layout into the fragment's fields
 * and clears them again on unbind.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.cyvanix.wx.widget.MySmartRefreshLayout;

public class ExaminationTableFragment_ViewBinding implements Unbinder {
  private ExaminationTableFragment target;

  public ExaminationTableFragment_ViewBinding(ExaminationTableFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class, so a layout change fails here at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_curriculum_table, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.rv_train_table = Utils.findRequiredViewAsType(source, R.id.rv_curriculum_table, "field 'rv_train_table'", RecyclerView.class);
    target.l_main = Utils.findRequiredViewAsType(source, R.id.curriculun_main, "field 'l_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExaminationTableFragment target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_train_table = null;
    target.l_main = null;
  }
}
