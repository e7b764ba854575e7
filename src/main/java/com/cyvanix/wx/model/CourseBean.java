/*
 * Course card fields read through getters: name and image strings, plus collection and like ints
 * that default to 0 when unset.
 */
package com.cyvanix.wx.model;

public class CourseBean {
    private String name;
    private String image;
    private int collection;
    private int like;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getCollection() {
        return collection;
    }

    public int getLike() {
        return like;
    }
}
