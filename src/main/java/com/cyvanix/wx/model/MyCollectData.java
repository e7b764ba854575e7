package com.cyvanix.wx.model;

/**
 * A collected (or studied) course: a course row plus the studied percentage.
 */
public class MyCollectData extends CourseTableListData {
    private Number rate;

    public Number getRate() {
        return rate;
    }
}
