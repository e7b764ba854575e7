/*
 * Redraws the whole RecyclerView adapter with notifyDataSetChanged each time LoadMoreHelper
 * finishes a page.
 */
package com.cyvanix.wx.loadhelper;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.wx.loadhelper.protocol.IRefreshData;

public class RefreshAction implements IRefreshData {
  private RecyclerView.Adapter adapter;

  public RefreshAction(RecyclerView.Adapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void refresh() {
    adapter.notifyDataSetChanged();
  }
}
