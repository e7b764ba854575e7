/*
 * Mutable entry for one cell of an exam answer board, holding the question's id, its displayed
 * number, its score and its answer status.
 */
package com.cyvanix.wx.exam.model;

import com.cyvanix.wx.model.MsgBaseModel;

public class ExaminationAnswerBoardData extends MsgBaseModel {

    /**
     * questionScore : 0
     * answerStatus : 0
     * number : 1
     * questionId : 1
     * "answerStatus": ‘0/1’0：错误；1：正确
     */
    Number questionScore;
    Number answerStatus;
    /**
     * This is a primitive int, so an entry whose number was never set reads 0 rather than null,
     * unlike the boxed fields beside it.
     */
    int number;
    Number questionId;

    public Number getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(Number answerStatus) {
        this.answerStatus = answerStatus;
    }

    public Number getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(Number questionScore) {
        this.questionScore = questionScore;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }
}
