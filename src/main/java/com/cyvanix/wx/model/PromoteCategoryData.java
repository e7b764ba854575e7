package com.cyvanix.wx.model;

/**
 * The promoted category shown as an image on the home tab.
 */
public class PromoteCategoryData {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
