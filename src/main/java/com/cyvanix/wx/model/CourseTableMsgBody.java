package com.cyvanix.wx.model;

import java.io.Serializable;

/**
 * Course query by category or by name; serializable because it travels in an Intent.
 */
public class CourseTableMsgBody implements Serializable {

    final Number categoryId;
    final String name;
    public int pageNum;
    public int pageSize;

    public CourseTableMsgBody(Integer categoryId) {
        this(categoryId, null, 0, 0);
    }

    public CourseTableMsgBody(Number categoryId, String name, int pageNum, int pageSize) {
        this.categoryId = categoryId;
        this.name = name;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
