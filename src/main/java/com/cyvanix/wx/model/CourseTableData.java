package com.cyvanix.wx.model;

/**
 * A course category (categoryName) or a course tag (label).
 */
public class CourseTableData {
    private int id;
    private String categoryName;
    private String label;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLabel() {
        return label;
    }
}
