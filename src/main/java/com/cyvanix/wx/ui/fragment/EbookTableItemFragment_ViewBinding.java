/*
 * Connects EbookTableItemFragment to its layout: the constructor finds the grid, the refresh
 * layout and the tab strip by id and stores them in the fragment's fields. unbind sets those
 * fields back to null and refuses to run a second time.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.cyvanix.wx.widget.MySmartRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public class EbookTableItemFragment_ViewBinding implements Unbinder {
  private EbookTableItemFragment target;

  public EbookTableItemFragment_ViewBinding(EbookTableItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted field name is used in that message.
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_course_table_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_course_table_item, "field 'refreshProjectItem'", MySmartRefreshLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
  }

  @Override
  public void unbind() {
    EbookTableItemFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjectItem = null;
    target.refreshProjectItem = null;
    target.tabLayout2 = null;
  }
}
