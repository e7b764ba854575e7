/*
 * Pairs a loader with the converter for its rows. The package-private fields are read directly by
 * LoadMoreHelper.loadWithStrategy, and a null converter falls back to the helper's default.
 */
package com.cyvanix.wx.loadhelper;

import com.cyvanix.wx.loadhelper.protocol.IConvertFullData;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;

public class LoadWrap<T, R extends ListDataResponse<T>> {
  ILoadDataAction<T,R> loadDataAction;
  IConvertFullData<T>  iConvertFullData;

  public LoadWrap(ILoadDataAction<T, R> loadDataAction, IConvertFullData<T> iConvertFullData) {
    this.loadDataAction = loadDataAction;
    this.iConvertFullData = iConvertFullData;
  }
}
