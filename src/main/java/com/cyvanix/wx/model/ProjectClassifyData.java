package com.cyvanix.wx.model;

/**
 * A project category of the wanandroid.com API.
 */
public class ProjectClassifyData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
