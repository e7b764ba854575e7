/*
 * Request body holding only a course id, set once in the constructor.
 */
package com.cyvanix.wx.model.request;

public class CourseIdRequest  extends BaseRequest{
    private Integer courseId;

    public CourseIdRequest(Integer courseId) {
        this.courseId = courseId;
    }
}
