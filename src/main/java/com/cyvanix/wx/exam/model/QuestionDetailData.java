package com.cyvanix.wx.exam.model;

/**
 * One exam question: the fields of PracticeQuestionData (options here is a JSON array text of
 * {"A": "..."} objects), with the question type read as an Integer.
 */
public class QuestionDetailData extends PracticeQuestionData {

    @Override
    public Integer getQuestionType() {
        Number type = super.getQuestionType();
        return type == null ? null : type.intValue();
    }
}
