/*
 * Immutable request combining a task type, three separate status filters for exam, course and
 * train tasks, and paging values.
 */
package com.cyvanix.wx.model;

public class TrainBody {
     final Number taskType;
     final Number examTaskStatus;
     final Number courseTaskStatus;
     final Number trainTaskStatus;
     final Number pageNum;
     final Number pageSize;

    /**
     * All six parameters share the Number type, so the compiler cannot catch swapped arguments;
     * they are assigned in exactly this order.
     */
    public TrainBody(Number taskType, Number examTaskStatus, Number courseTaskStatus, Number trainTaskStatus, Number pageNum, Number pageSize) {
        this.taskType = taskType;
        this.examTaskStatus = examTaskStatus;
        this.courseTaskStatus = courseTaskStatus;
        this.trainTaskStatus = trainTaskStatus;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
