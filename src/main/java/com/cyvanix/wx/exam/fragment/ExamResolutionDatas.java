/*
 * PracticeExamDatas option row with one extra string, trueAnswer, read and written through its
 * getter and setter.
 */
package com.cyvanix.wx.exam.fragment;

public class ExamResolutionDatas extends PracticeExamDatas {
    private String trueAnswer;

    public String getTrueAnswer() {
        return trueAnswer;
    }

    public void setTrueAnswer(String trueAnswer) {
        this.trueAnswer = trueAnswer;
    }
}
