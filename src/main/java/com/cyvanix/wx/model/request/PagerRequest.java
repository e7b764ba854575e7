/*
 * Shared paging fields for list requests; both default to 0 and are set directly by subclasses or
 * callers.
 */
package com.cyvanix.wx.model.request;

public class PagerRequest extends BaseRequest {
    public int pageNum;
    public int pageSize;
}
