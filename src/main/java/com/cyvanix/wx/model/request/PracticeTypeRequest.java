/*
 * Request body holding either a type or a page window, depending on the constructor used; fields
 * the chosen constructor skips stay null or 0.
 */
package com.cyvanix.wx.model.request;

public class PracticeTypeRequest extends BaseRequest {
    private Integer type ;
    private int pageNum ;
    private int pageSize ;

    public PracticeTypeRequest(Integer type) {
        this.type = type;
    }

    public PracticeTypeRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
