/*
 * Immutable request holding one task id, set only by the constructor.
 */
package com.cyvanix.wx.model;

public class TaskSumBody {
    final Number taskId;

    public TaskSumBody(Number taskId) {
        this.taskId = taskId;
    }

}
