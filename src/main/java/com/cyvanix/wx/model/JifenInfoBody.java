/*
 * Holds three int ids, orderType, detailId and configDetailId, copied from the constructor; the
 * fields are package-private and not final.
 */
package com.cyvanix.wx.model;

/**
 * 获取积分时的body
 */

public class JifenInfoBody {

    int orderType;
    int detailId;
    int configDetailId;

    public JifenInfoBody(int orderType, int detailId, int configDetailId) {
        this.orderType = orderType;
        this.detailId = detailId;
        this.configDetailId = configDetailId;
    }
}
