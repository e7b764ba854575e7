package com.cyvanix.wx.model;

/**
 * One stage of a job map, in sort order.
 */
public class JobMapDetailBean {
    private int sort;
    private String certificateName;
    private String thumbnail;
    private Number rate;

    public int getSort() {
        return sort;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Number getRate() {
        return rate;
    }
}
