/*
 * Mutable holder for one student's exam result: exam id, score, name, correct-answer count and
 * rate, answer time, retake count and pass status. Every field starts as null and changes only
 * through its setter. Nothing here checks or converts the values, so callers must handle null and
 * pick their own numeric conversion.
 */
package com.cyvanix.wx.model;

public class ExamResultData {
    /**
     * Number fields keep whatever numeric subtype was stored. Callers narrow them with intValue()
     * or doubleValue() and must check for null first.
     */
    private Number examId;
    private Number studentScore;
    private String studentName;

    private Number trueCount;

    /**
     * Stored as plain text, so no time parsing or format check happens here.
     */
    private String answerTime;
    private Number trueRate;
    private Number retakeCount;
    private Number passStatus;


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
}
