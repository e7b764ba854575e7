/*
 * Request body for one id that also carries a fixed phoneType of android, with no setter.
 */
package com.cyvanix.wx.model.request;

public class GetLiveModelRequest extends BaseRequest {
    private String phoneType  = "android";
    private Integer id ;

    public GetLiveModelRequest(Integer id) {
        this.id = id;
    }
}
