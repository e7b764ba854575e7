package com.cyvanix.wx.model;

/**
 * 首页轮播图. type: 1/3 web page, 2 course detail, 4 practice, 5 training, 6 web page without
 * toolbar, 7 unit prompt.
 */
public class BannerData {
    private int id;
    private int detailId;
    private int type;
    private String title;
    private String picture;
    private String url;

    public int getId() {
        return id;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }
}
