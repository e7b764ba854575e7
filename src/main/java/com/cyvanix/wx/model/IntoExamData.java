/*
 * Describes an exam the user is entering: its status and a status note, question count, retakes,
 * name, id, time, duration, total and pass scores, certificate and score. Because it extends the
 * raw MsgBaseModel, it also carries the response code and message and the
 * isSuccess/isAuthError/isBizError checks. Every field is a nullable Number or String set through
 * its setter. examStatus alone is returned narrowed to Integer; the others come back as stored.
 */
package com.cyvanix.wx.model;

public class IntoExamData  extends MsgBaseModel {

    /**
     * 考试状态
     */
    private Number examStatus;

    /**
     * 状态说明
     */
    private String info;

    /**
     * 试题总数量
     */
    private Number questionCount;

    /**
     * 补考次数
     */
    private Number retakeCount;
    /**
     * 考试名称
     */
    private String examName;
    /**
     * 考试id
     */
    private Number examId;
    /**
     * 时间
     */

    private String examTime;

    /**
     * 考试时长
     */
    private Number examDuration;

    /**
     * 总分
     */
    private Number totalScore;
    /**
     * 及格分
     */
    private Number passScore;

    /**
     * 证书
     */
    private Number certificate;

    /**
     * 成绩
     */
    private Number score;

    /**
     * Narrows the stored Number with intValue() and keeps null as null. A Long 3 gives 3, and a
     * Double 2.7 truncates to 2. Unboxing a null result into an int, or switching on it, throws
     * NullPointerException, so check for null first.
     */
    public Integer getExamStatus() {
        return examStatus == null ? null : examStatus.intValue();
    }

    public void setExamStatus(Number examStatus) {
        this.examStatus = examStatus;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Number getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Number questionCount) {
        this.questionCount = questionCount;
    }

    public Number getRetakeCount() {
        return retakeCount;
    }

    public void setRetakeCount(Number retakeCount) {
        this.retakeCount = retakeCount;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Number getExamId() {
        return examId;
    }

    public void setExamId(Number examId) {
        this.examId = examId;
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
}
