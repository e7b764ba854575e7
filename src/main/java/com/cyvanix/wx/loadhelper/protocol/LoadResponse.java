/*
 * Callback for one load, delivering either the typed response K or the failure throwable.
 */
package com.cyvanix.wx.loadhelper.protocol;

public interface LoadResponse<T,K extends ListDataResponse<T>>  {
    void onDataResponse(K dataResponse) ;
    void onError(Throwable throwable) ;
}
