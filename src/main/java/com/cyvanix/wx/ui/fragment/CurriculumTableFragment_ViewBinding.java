/*
 * Binds the refresh layout, recycler view and root LinearLayout of a CurriculumTableFragment. The
 * constructor finds each view by id in source and stores it in the matching field;
 * findRequiredViewAsType fails if an id is absent or the view has another type. unbind sets all
 * three fields to null.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.cyvanix.wx.widget.MySmartRefreshLayout;

public class CurriculumTableFragment_ViewBinding implements Unbinder {
  private CurriculumTableFragment target;

  public CurriculumTableFragment_ViewBinding(CurriculumTableFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_curriculum_table, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.rv_train_table = Utils.findRequiredViewAsType(source, R.id.rv_curriculum_table, "field 'rv_train_table'", RecyclerView.class);
    target.l_main = Utils.findRequiredViewAsType(source, R.id.curriculun_main, "field 'l_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CurriculumTableFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_train_table = null;
    target.l_main = null;
  }
}
