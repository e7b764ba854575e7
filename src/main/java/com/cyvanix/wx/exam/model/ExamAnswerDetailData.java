/*
 * One answer record for one exam question, holding the student's answer text with its state and
 * score. It is the element type of the examAnswerDetail list that SaveExamResultBody carries, and
 * instances are built through its single constructor.
 */
package com.cyvanix.wx.exam.model;

/**
 * 考试 Data
 */

public class ExamAnswerDetailData {
    /**
     * {
     * "questionId": 1,
     * "score": 1,
     * "state":0,
     * "studentAnswer": "A",
     * "examId": 1111
     * }
     */
    private Number examId, questionId, score, state;
    private String studentAnswer;

    public Number getExamId() {
        return examId;
    }

    public void setExamId(Number examId) {
        this.examId = examId;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public Number getState() {
        return state;
    }

    public void setState(Number state) {
        this.state = state;
    }

    public Number getScore() {
        return score;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    /**
     * The argument order is examId, questionId, studentAnswer, state, score, which differs from
     * the field declaration order, so positional calls must follow this list. Declaring this
     * constructor removes the default no-argument one.
     */
    public ExamAnswerDetailData(Number examId, Number questionId, String studentAnswer, Number state,Number score) {
        this.examId = examId;
        this.questionId = questionId;
        this.studentAnswer = studentAnswer;
        this.state = state;
        this.score = score;
    }
}
