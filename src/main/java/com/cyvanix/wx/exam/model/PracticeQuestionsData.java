/*
 * Mutable pair of a question id and its answer status. It is the element type of the question
 * lists in PracticeDetailData and MockPracticeQuestionsData.
 */
package com.cyvanix.wx.exam.model;

import com.cyvanix.wx.model.MsgBaseModel;

public class PracticeQuestionsData extends MsgBaseModel {
    Number questionId, answerStatus;

    public Number getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }

    public Number getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(Number answerStatus) {
        this.answerStatus = answerStatus;
    }
}
