/*
 * Connects SearchItemActivity's @BindView fields to their views, either under the window's decor
 * view or under a given root. unbind nulls them again and may be called only once.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchItemActivity_ViewBinding implements Unbinder {
  private SearchItemActivity target;

  public SearchItemActivity_ViewBinding(SearchItemActivity target) {
    // Uses the whole window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SearchItemActivity_ViewBinding(SearchItemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type.
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_search_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_search_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchItemActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjectItem = null;
    target.refreshProjectItem = null;
  }
}
