/*
 * Declares a paging strategy: get the next load wrapper, reset, and check for more.
 */
package com.cyvanix.wx.loadhelper;

import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;

public interface ILoadStrategy {

    public <T,R extends ListDataResponse<T>> LoadWrap<T,R> getNextWrap();

    public void reset();

    public boolean haveNextLoad();

}
