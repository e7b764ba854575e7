/*
 * Mutable entry for one cell of a practice answer board, holding the displayed number, the
 * question id and the answer status.
 */
package com.cyvanix.wx.exam.model;

import com.cyvanix.wx.model.MsgBaseModel;

public class PracticeQuestionsAnswerBoardData extends MsgBaseModel {

    /**
     * number : 1
     * questionId : 1
     * answerStatus : 1
     */

    int number;
    Number questionId;
    Number answerStatus;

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

    /**
     * Returns the status as an Integer via intValue and keeps null as null, so a stored 1.0 reads
     * back as 1.
     */
    public Integer getAnswerStatus() {
        return answerStatus == null ? null : answerStatus.intValue();
    }

    public void setAnswerStatus(Number answerStatus) {
        this.answerStatus = answerStatus;
    }

}
