/*
 * Immutable request body for one page of courses under a tag: page number, tag id and page size.
 */
package com.cyvanix.wx.model;

public class CourseTagMsgBody {

    final int pageNum;
    final int labelId;
    final int pageSize;

    public CourseTagMsgBody(int pageNum, int labelId, int pageSize) {
        this.pageNum = pageNum;
        this.labelId = labelId;
        this.pageSize = pageSize;
    }
}
