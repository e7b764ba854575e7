/*
 * Attaches a TrainTableFragment's refresh layout, recycler view and outer linear layout to views
 * found in the given root. Each lookup fails with an exception if the id is missing or the view is
 * not of the expected class. unbind drops the binding's own reference first, so a repeated call
 * throws instead of clearing the fields twice.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.cyvanix.wx.widget.MySmartRefreshLayout;

public class TrainTableFragment_ViewBinding implements Unbinder {
  private TrainTableFragment target;

  @UiThread
  public TrainTableFragment_ViewBinding(TrainTableFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_train_table, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.rv_train_table = Utils.findRequiredViewAsType(source, R.id.rv_train_table, "field 'rv_train_table'", RecyclerView.class);
    target.l_main = Utils.findRequiredViewAsType(source, R.id.train_main, "field 'l_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_train_table = null;
    target.l_main = null;
  }
}
