package com.cyvanix.wx.model;

/**
 * A job map (岗位地图); process is its completion percentage.
 */
public class JobMapBean {
    private int id;
    private String name;
    private String image;
    private int process;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getProcess() {
        return process;
    }
}
