/*
 * Mutable view of one question: title, options, type, the student's answer, the true answer and a
 * state value.
 */
package com.cyvanix.wx.exam.model;

/**
 * 考试 Data
 */

public class WrongPracticeQuestionData {
    /**
     * {
     * "studentAnswer": "A",
     * "title": "test",
     * "questionId": 61,
     * "questionType": 1,
     * "state": 1,
     * "trueAnswer": "A#B",
     * "options": "A#B"
     * }
     */

    Number questionId, questionType, state;
    String options, title, studentAnswer, trueAnswer;

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    /**
     * Narrows the stored type with intValue, so 1.0 reads as 1 and null stays null rather than
     * throwing.
     */
    public Integer getQuestionType() {
        return questionType == null ? null : questionType.intValue();
    }

    public void setQuestionType(Number questionType) {
        this.questionType = questionType;
    }

    /**
     * Reads the field named state, but the accessor pair is named Status, so code looking for
     * getState or setState will not find one.
     */
    public Number getStatus() {
        return state;
    }

    public void setStatus(Number state) {
        this.state = state;
    }

    public String getTrueAnswer() {
        return trueAnswer;
    }

    public void setTrueAnswer(String trueAnswer) {
        this.trueAnswer = trueAnswer;
    }
}
