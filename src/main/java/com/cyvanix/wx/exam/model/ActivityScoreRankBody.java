/*
 * Holder, with final fields and no getters, for an activity id plus a page number and page size.
 */
package com.cyvanix.wx.exam.model;

public class ActivityScoreRankBody {
    final Number pageNum;
    final Number pageSize;
    final Number activityId;


    public ActivityScoreRankBody(Number pageNum, Number pageSize, Number activityId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.activityId = activityId;
    }
}
