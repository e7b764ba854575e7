/*
 * Binds CategoryActivity's grid and refresh layout by resource id, filling its @BindView fields.
 * The one-argument constructor looks the views up in the window's decor view. unbind nulls both
 * fields and drops the target, so a second call throws IllegalStateException.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_search_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_search_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjectItem = null;
    target.refreshProjectItem = null;
  }
}
