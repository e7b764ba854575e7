/*
 * Immutable request body carrying a course id and an action type, both fixed once in the
 * constructor.
 */
package com.cyvanix.wx.model;

/**
 * type 1 likes (or collects), 2 cancels.
 */
public class CourseLikeRequest {

    final int courseId;
    final int type;

    public CourseLikeRequest(int courseId, int type) {
        this.courseId = courseId;
        this.type = type;
    }
}
