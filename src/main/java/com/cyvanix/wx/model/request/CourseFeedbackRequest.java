/*
 * Request body carrying a course id and free-text feedback content, both fixed at construction
 * with no accessors.
 */
package com.cyvanix.wx.model.request;

public class CourseFeedbackRequest extends BaseRequest{
    private Integer courseId;
    private String content;

    public CourseFeedbackRequest(Integer courseId, String content) {
        this.courseId = courseId;
        this.content = content;
    }
}
