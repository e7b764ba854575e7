/*
 * Exam paper on the MsgBaseModel base. examId is a primitive int that defaults to 0, while
 * duration and total score are Integer and can be null, so callers must check them before
 * unboxing. questions holds the QuestionsData entries.
 */
package com.cyvanix.wx.exam.model;

import com.cyvanix.wx.model.MsgBaseModel;

import java.util.List;

/**
 * 考试试题
 */
public class ExamQuestionsData extends MsgBaseModel {

    private int examId;
    private Integer examDuration;
    private Integer totalScore;
    private List<QuestionsData> questions;

    public int getExamId() {
        return examId;
    }

    public Integer getExamDuration() {
        return examDuration;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public List<QuestionsData> getQuestions() {
        return questions;
    }
}
