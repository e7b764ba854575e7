/*
 * Mutable description of one mock exam: its name, time text, duration, question count, total and
 * pass scores, certificate value, an info text and a score. The class only stores and returns
 * these values. It never compares score with passScore or derives anything, so any such check
 * belongs to its callers.
 */
package com.cyvanix.wx.exam.model;

/**
 * 模拟考试 Data
 */

public class MockExamInfoData  {

    /**
     * examDuration : 1
     * certificate : 1
     * passScore : 11
     * examId : 1
     * examName : 1
     * examTime : 1
     * totalScore : 11
     */

    Number examDuration, certificate, passScore,score, examId, totalScore,questionCount;
    String examName, examTime,info;

    public Number getExamId() {
        return examId;
    }

    public void setExamId(Number examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public Number getExamDuration() {
        return examDuration;
    }

    public void setExamDuration(Number examDuration) {
        this.examDuration = examDuration;
    }

    public Number getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Number totalScore) {
        this.totalScore = totalScore;
    }

    public Number getPassScore() {
        return passScore;
    }

    public void setPassScore(Number passScore) {
        this.passScore = passScore;
    }

    public Number getCertificate() {
        return certificate;
    }

    public void setCertificate(Number certificate) {
        this.certificate = certificate;
    }

    public Number getScore() {
        return score;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public Number getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Number questionCount) {
        this.questionCount = questionCount;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
