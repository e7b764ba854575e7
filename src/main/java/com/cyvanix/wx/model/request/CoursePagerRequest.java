/*
 * Page request that declares its own pageNum and pageSize fields rather than inheriting them from
 * PagerRequest.
 */
package com.cyvanix.wx.model.request;

public class CoursePagerRequest extends BaseRequest {
    public int pageNum ;
    public int pageSize ;

    public CoursePagerRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
