/*
 * Applies load-more statuses from LoadMoreHelper to a BaseQuickAdapter footer and turns the
 * adapter's load-more requests into ILoadMoreListener calls.
 */
package com.cyvanix.wx.loadhelper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.loadhelper.protocol.ILoadMore;
import com.cyvanix.wx.utils.MarkUtils;

public class LoadMoreImp implements ILoadMore {
  private BaseQuickAdapter baseQuickAdapter;
  private RecyclerView recyclerView;

  public LoadMoreImp(BaseQuickAdapter baseQuickAdapter, RecyclerView recyclerView) {
    this.baseQuickAdapter = baseQuickAdapter;
    this.recyclerView = recyclerView;
  }

  @Override
  public void setLoadMoreView(Object o) {
    // The object must be a BaseQuickAdapter, or the cast throws ClassCastException.
    this.baseQuickAdapter = (BaseQuickAdapter) o;
  }

  @Override
  public void setLoadMoreStatus(LoadMoreStatusBean status) {
    // Flags are checked in the order 1, 4, 2, 16, 32, and only the first match acts, so a status
    // matching several runs one adapter call. A status matching none changes nothing.
    if (MarkUtils.isMark(status.status, 1)) {
      baseQuickAdapter.loadMoreComplete();
    } else if (MarkUtils.isMark(status.status, 4)) {
      baseQuickAdapter.loadMoreEnd();
    } else if (MarkUtils.isMark(status.status, 2)) {
      // Sets the current rows again before turning load-more on.
      baseQuickAdapter.setNewData(baseQuickAdapter.getData());
      baseQuickAdapter.setEnableLoadMore(true);
    } else if (MarkUtils.isMark(status.status, 16)) {
      baseQuickAdapter.loadMoreFail();
    } else if (MarkUtils.isMark(status.status, 32)) {
      baseQuickAdapter.setEnableLoadMore(false);
    }
  }

  @Override
  public void setLoadMoreListener(ILoadMoreListener refreshListener) {
    // Each request passes a new LoadMoreBean, and the listener is bound together with the
    // RecyclerView given to the constructor.
    baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        refreshListener.onLoadMore(new LoadMoreBean());
      }
    }, this.recyclerView);
  }
}
