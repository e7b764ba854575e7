/*
 * Mutable summary of one student's exam attempt: score, correct-answer count and rate, retake
 * count, pass and answer-viewing flags, the student's name and an answer time. It performs no
 * calculation: trueRate, passStatus and the other fields are stored exactly as set, and any field
 * never set reads back as null.
 */
package com.cyvanix.wx.exam.model;

/**
 * 考试 Data
 */

public class ExamQuestionsResultData {
    /**
     * {
     * "studentScore": 10,
     * "answerTime": "2017-12-25 10:56:48",
     * "retakeCount": 100,
     * "studentName": "张三",
     * "watchAnswer":0,
     * "passStatus": 0,
     * "trueRate": 10.00,
     * "examId": 1111,
     * "trueCount": 10
     * }
     */

    Number examId, studentScore, trueCount, trueRate, retakeCount, passStatus, watchAnswer;
    /**
     * answerTime is kept as plain text and is never parsed here, so no date format is checked.
     */
    String studentName, answerTime;

    public Number getExamId() {
        return examId;
    }

    public void setExamId(Number examId) {
        this.examId = examId;
    }

    public Number getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(Number studentScore) {
        this.studentScore = studentScore;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Number getTrueCount() {
        return trueCount;
    }

    public void setTrueCount(Number trueCount) {
        this.trueCount = trueCount;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public Number getTrueRate() {
        return trueRate;
    }

    public void setTrueRate(Number trueRate) {
        this.trueRate = trueRate;
    }

    public Number getRetakeCount() {
        return retakeCount;
    }

    public void setRetakeCount(Number retakeCount) {
        this.retakeCount = retakeCount;
    }

    public Number getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(Number passStatus) {
        this.passStatus = passStatus;
    }

    public Number getWatchAnswer() {
        return watchAnswer;
    }

    public void setWatchAnswer(Number watchAnswer) {
        this.watchAnswer = watchAnswer;
    }
}
