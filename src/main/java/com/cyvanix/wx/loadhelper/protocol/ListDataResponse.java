/*
 * Exposes a response's item list so that loaders can read T elements generically.
 */
package com.cyvanix.wx.loadhelper.protocol;

import java.util.List;

public interface ListDataResponse<T>{

    List<T> getListData() ;
}
