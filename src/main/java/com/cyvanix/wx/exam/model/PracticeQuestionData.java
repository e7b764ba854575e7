/*
 * Mutable view of one practice question: title, options, type, the student's answer, the true
 * answer and an answer status. The options and the answers are each kept as a single string, with
 * entries joined by '#' in the sample. No splitting happens in this class.
 */
package com.cyvanix.wx.exam.model;

/**
 * 模拟考试 Data
 */

public class PracticeQuestionData {

    /**
     * {
     * "title": "test",
     * "questionId": 61,
     * "questionType": 1,
     * "options": "A#B",
     * "studentAnswer":"A#B#C#D"
     * "answerStatus":"0/1"//0：错误；1：正确
     * "trueAnswer":  true
     * }
     */

    Number questionId,questionType,answerStatus;
    String options,title,studentAnswer,trueAnswer;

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
     * Narrows the stored Number with intValue, so 1.0 becomes 1 and 2.9 becomes 2, and a null type
     * stays null instead of throwing. The getter returns Integer while the setter takes Number.
     */
    public Integer getQuestionType() {
        return questionType == null ? null : questionType.intValue();
    }

    public void setQuestionType(Number questionType) {
        this.questionType = questionType;
    }

    public Number getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(Number answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getTrueAnswer() {
        return trueAnswer;
    }

    public void setTrueAnswer(String trueAnswer) {
        this.trueAnswer = trueAnswer;
    }
}
