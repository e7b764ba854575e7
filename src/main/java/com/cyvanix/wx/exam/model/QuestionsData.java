/*
 * Mutable pair of a question id and a question score; both start as null, and no computation is
 * done.
 */
package com.cyvanix.wx.exam.model;

public class QuestionsData {

    Number questionId,questionScore;


    public Number getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }

    public Number getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(Number questionScore) {
        this.questionScore = questionScore;
    }
}
