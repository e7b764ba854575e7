/*
 * Fetches one page, given its index and size, and reports the result through loadResponse.
 */
package com.cyvanix.wx.loadhelper.protocol;

public interface ILoadDataAction<T,K extends ListDataResponse<T>> {
    void loadData(int page, int pageSize, LoadResponse<T,K> loadResponse) ;
}
