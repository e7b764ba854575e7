/*
 * Paged request for one id; the paging fields stay 0 until set on the inherited fields.
 */
package com.cyvanix.wx.model.request;

public class GetJobmapDetailListRequest extends PagerRequest  {
    private Integer id;
    public GetJobmapDetailListRequest(Integer id) {
        this.id = id;
    }
}
