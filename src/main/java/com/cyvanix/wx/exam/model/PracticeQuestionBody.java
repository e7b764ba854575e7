/*
 * Holder, with final fields and no getters, for a practice id, a question id and a user id.
 */
package com.cyvanix.wx.exam.model;

public class PracticeQuestionBody {

    final Number practiceId;
    final Number questionId;
    final Number uid;

    public PracticeQuestionBody(Number practiceId,Number questionId,Number uid) {
        this.practiceId = practiceId;
        this.questionId = questionId;
        this.uid = uid;
    }
}
