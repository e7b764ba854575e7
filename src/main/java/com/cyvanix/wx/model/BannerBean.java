package com.cyvanix.wx.model;

/**
 * Answer of the "api" gateway's home query (queryHomeData); no caller reads its content.
 */
public class BannerBean {
}
