/*
 * Request body holding only a course id, set once in the constructor.
 */
package com.cyvanix.wx.model;

public class DelCollectData {

    final int courseId;

    public DelCollectData(int courseId) {
        this.courseId = courseId;
    }
}
