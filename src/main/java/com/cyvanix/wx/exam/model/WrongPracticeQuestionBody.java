/*
 * Holder, with final fields and no getters, pairing a question id with a user id; the constructor
 * takes questionId first.
 */
package com.cyvanix.wx.exam.model;

public class WrongPracticeQuestionBody {

    final Number questionId;
    final Number uid;

    public WrongPracticeQuestionBody( Number questionId,Number uid) {
        this.questionId = questionId;
        this.uid = uid;
    }
}
