package com.cyvanix.wx.model;

/**
 * Request body carrying only taskId, fixed at construction, with null allowed.
 */
public class TaskInfoBody {
    final Number taskId;
    public TaskInfoBody(Number taskId) {
        this.taskId = taskId;
    }
}
