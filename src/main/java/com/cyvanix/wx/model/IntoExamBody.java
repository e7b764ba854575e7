/*
 * Pairs examId with taskId; both are final, fixed by the constructor and have no getters.
 */
package com.cyvanix.wx.model;

/**
 * 进入考试的请求 body
 */

public class IntoExamBody {

    public IntoExamBody(Number examId, Number taskId) {
        this.examId = examId;
        this.taskId = taskId;
    }

    final Number examId;
    final Number taskId;
}
