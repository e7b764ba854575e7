/*
 * Immutable paging request scoped to one task id and one category id, all four set in the
 * constructor in parameter order.
 */
package com.cyvanix.wx.model;

public class TaskCourseBody {
    final Number pageNum;
    final Number pageSize;
    final Number taskId;
    final Number categoryId;

    public TaskCourseBody(Number pageNum, Number pageSize, Number taskId,Number categoryId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.taskId = taskId;
        this.categoryId = categoryId;
    }
}
