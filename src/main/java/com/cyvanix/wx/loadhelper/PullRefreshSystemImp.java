/*
 * Adapts a SwipeRefreshLayout to IPullRefresh: status codes show or hide the spinner or turn
 * pulling on or off, and each pull calls the listener with a new RefreshBean.
 */
package com.cyvanix.wx.loadhelper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvanix.wx.loadhelper.protocol.IPullRefresh;

public class PullRefreshSystemImp implements IPullRefresh {
  private SwipeRefreshLayout refresh;

  public PullRefreshSystemImp(SwipeRefreshLayout refresh) {
    this.refresh = refresh;
  }

  @Override
  public void setRefreshView(Object o) {
    // Must be given a SwipeRefreshLayout, or the cast throws ClassCastException.
    this.refresh = (SwipeRefreshLayout) o;
  }

  @Override
  public void setRefreshStatus(StatusBean statusBean) {
    // Codes 1 and 0 turn the spinner on and off, and 2 and 3 enable and disable pulling; any other
    // code is ignored.
    if (statusBean.status == 1) {
      refresh.setRefreshing(true);
    } else if (statusBean.status == 0) {
      refresh.setRefreshing(false);
    } else if(statusBean.status==2){
      refresh.setEnabled(true);
    }else if(statusBean.status==3){
      refresh.setEnabled(false);
    }
  }

  @Override
  public void setRefreshListener(RefreshListener refreshListener) {
    refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshListener.onRefresh(new RefreshBean());
      }
    });
  }
}
