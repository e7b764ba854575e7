package com.cyvanix.wx.model;

/**
 * A course category of a training task with its number of courses.
 */
public class TaskCourseV2Data {
    private int categoryId;
    private String categoryName;
    private Number courseCount;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Number getCourseCount() {
        return courseCount;
    }
}
