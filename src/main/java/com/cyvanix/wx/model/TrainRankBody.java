/*
 * Immutable paging request for one task id, with package-private fields and no getters.
 */
package com.cyvanix.wx.model;

public class TrainRankBody {
    final Number pageNum;
    final Number pageSize;
    final Number taskId;

    public TrainRankBody(Number pageNum, Number pageSize, Number taskId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.taskId = taskId;
    }
}
