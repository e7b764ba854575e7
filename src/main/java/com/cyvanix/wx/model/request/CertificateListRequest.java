/*
 * Paged list request that adds a type filter, meant to hold one of the two constants.
 */
package com.cyvanix.wx.model.request;

public class CertificateListRequest extends  PagerRequest{
    public static final int TYPE_Certificate = 2; // 可发放的
    public static final int TYPE_NOT_Certificate = 1; // 不可发放的
    public Integer type;
    /**
     * pageNum and pageSize are not set here, so they stay 0 until callers set the inherited public
     * fields.
     */
    public CertificateListRequest(Integer type) {
        this.type = type;
    }
}
