/*
 * Tracks one of three load states (idle, refreshing or loading more) with the same constants as
 * LoadMoreHelper; onStart marks a refresh as started.
 */
package com.cyvanix.wx.loadhelper;

/**
 * 加载的几种状态
 **/
public class LoadStatus {
  private int loadingStatus=0;
  public static final int IDE_ING = 0;
  public static final int IS_LOAD_MORE_ING = 1;
  public static final int IS_REFRESH_ING = 2;

  /**
   * 页面定义：初始状态(IDEIng)；刷新（IS_REFRESH_ING）；加载更多（IS_LOAD_MORE_ING）
   */
  public boolean isRefresh() {
    return IS_REFRESH_ING == loadingStatus;
  }

  public boolean isLoadMore() {
    return IS_LOAD_MORE_ING == loadingStatus;
  }

  public boolean isIDE() {
    return loadingStatus == IDE_ING;
  }

  public void onIDE(){
    loadingStatus=IDE_ING;
  }
  public void onStart(){
    loadingStatus = IS_REFRESH_ING;
  }
  public void onStartLoadMore(){
    loadingStatus = IS_LOAD_MORE_ING;
  }
}
