/*
 * Holder, with final fields and no getters, pairing an exam id with a user id.
 */
package com.cyvanix.wx.exam.model;

/**
 * 考试 Body
 */

public class ExamQuestionsBody {

    final Number examId;
    final Number uid;

    public ExamQuestionsBody(Number examId, Number uid) {
        this.examId = examId;
        this.uid = uid;
    }
}
