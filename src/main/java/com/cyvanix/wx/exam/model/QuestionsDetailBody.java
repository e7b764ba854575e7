/*
 * Holder, with final fields and no getters, for an exam id, a question id and a user id; the
 * constructor takes questionId before uid.
 */
package com.cyvanix.wx.exam.model;

/**
 * 考试答题 Body
 */

public class QuestionsDetailBody {

    final Number examId;
    final Number uid;
    final Number questionId;

    public QuestionsDetailBody(Number examId,Number questionId, Number uid) {
        this.examId = examId;
        this.uid = uid;
        this.questionId = questionId;
    }
}
