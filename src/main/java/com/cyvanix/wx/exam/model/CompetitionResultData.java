/*
 * Mutable holder for one answer result: a result id, an answer status, the score with a total and
 * maximum score, the true answer and an explanation text. Each field is a boxed or reference type,
 * so any value that was never set reads back as null. The class only stores values and does not
 * compute any of them.
 */
package com.cyvanix.wx.exam.model;

import com.cyvanix.wx.model.MsgBaseModel;

public class CompetitionResultData extends MsgBaseModel {

    /**
     * total : 10
     * maxScore : 700
     * resultId : 1
     * answerStatus : 1
     * score : 10
     * explain : 哇哈哈
     * trueAnswer : B
     */
    private Number total;
    private Number maxScore;
    private Number resultId;
    /**
     * This is a boxed Boolean rather than a boolean, so the getter can return null when no status
     * was set. A caller that unboxes it directly would then throw a NullPointerException.
     */
    private Boolean answerStatus;
    private Number score;
    private String explain;
    private String trueAnswer;

    public Number getTotal() {
        return total;
    }

    public void setTotal(Number total) {
        this.total = total;
    }

    public Number getResultId() {
        return resultId;
    }

    public void setResultId(Number resultId) {
        this.resultId = resultId;
    }

    public Number getScore() {
        return score;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public Number getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(Number maxScore) {
        this.maxScore = maxScore;
    }

    public String getTrueAnswer() {
        return trueAnswer;
    }

    public void setTrueAnswer(String trueAnswer) {
        this.trueAnswer = trueAnswer;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public Boolean getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(Boolean answerStatus) {
        this.answerStatus = answerStatus;
    }
}
