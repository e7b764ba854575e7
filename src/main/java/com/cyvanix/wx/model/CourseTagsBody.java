package com.cyvanix.wx.model;

/**
 * The tag ids the student chose.
 */
public class CourseTagsBody {

    final Number[] ids;
    final String studentId;

    public CourseTagsBody(Number[] ids, String studentId) {
        this.ids = ids;
        this.studentId = studentId;
    }
}
