/*
 * Paged list request filtered by liveType, meant to be one of the three constants; the constructor
 * leaves the inherited paging fields at 0.
 */
package com.cyvanix.wx.model.request;

public class GetLiveListRequest extends PagerRequest {

    public static final int TYPE_LIVEING = 1; // 直播中
    public static final int TYPE_WILL_LIVE = 2; // 即将直播
    public static final int TYPE_PLAYBACK = 3; // 回放
    private Integer liveType ;

    public GetLiveListRequest(Integer liveType) {
        this.liveType = liveType;
    }
}
