/*
 * Holder, with final fields and no getters, for a user's answer and state on one question; the
 * constructor takes uid first, then questionId.
 */
package com.cyvanix.wx.exam.model;

/**
 * 错题集 Body
 */

public class SaveWrongQuestionBody {

    final Number questionId;
    final Number uid,state;
    final String studentAnswer;

    public SaveWrongQuestionBody( Number uid,Number questionId, String studentAnswer,Number state) {
        this.questionId = questionId;
        this.uid = uid;
        this.studentAnswer = studentAnswer;
        this.state = state;
    }
}
