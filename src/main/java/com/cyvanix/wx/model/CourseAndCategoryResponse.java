package com.cyvanix.wx.model;

import java.util.List;

/**
 * Courses of a category plus its sub-categories (the tabs).
 */
public class CourseAndCategoryResponse {
    public List<CourseTableData> categories;
    public List<CourseTableListData> courses;
}
