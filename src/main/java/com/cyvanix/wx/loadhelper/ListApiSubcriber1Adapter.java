/*
 * Forwards a network subscription's outcome to a LoadResponse: a failure goes to onError with the
 * NetError, and a success goes to onDataResponse with the whole response. When no LoadResponse is
 * set, both results are dropped silently.
 */
package com.cyvanix.wx.loadhelper;

import cn.droidlover.xdroidmvp.net.ApiBaseSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.loadhelper.protocol.LoadResponse;

/**
 * 将请求结果转交给 LoadResponse
 */
public class ListApiSubcriber1Adapter<T, R extends ListDataResponse<T>> extends ApiBaseSubscriber<R> {

    private LoadResponse loadResponse;

    public ListApiSubcriber1Adapter(LoadResponse loadResponse) {
        this.loadResponse = loadResponse;
    }

    /**
     * Lets the target be swapped, or cleared to null, after which results are ignored.
     */
    public  void setLoadResponse(LoadResponse loadResponse){
        this.loadResponse=loadResponse;
    }

    @Override
    protected void onFail(NetError error) {
        if(loadResponse==null){
            return;
        }
        loadResponse.onError(error);
    }

    @Override
    public void onSuccess(R response) {
        if(loadResponse==null){
            return;
        }
        loadResponse.onDataResponse(response);
    }
}
