/*
 * Holder with one final question id field and no getter.
 */
package com.cyvanix.wx.exam.model;

public class QuestionAnalysisBody {

    final Number questionId;

    public QuestionAnalysisBody(Number questionId) {
        this.questionId = questionId;
    }
}
