/*
 * Mutable pair of a question id and a count; both are Number and start as null.
 */
package com.cyvanix.wx.exam.model;

public class WrongQuestionIdsData {

    Number questionId, count;

    public Number getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }

    public Number getCount() {
        return count;
    }

    public void setCount(Number count) {
        this.count = count;
    }
}
