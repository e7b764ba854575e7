/*
 * Mutable holder for one learner's profile and study statistics, filled field by field through
 * setters and read back unchanged through getters. Identity and display fields are strings, while
 * the counts mix primitive int fields with boxed Number fields, so the two groups behave
 * differently when never set.
 */
package com.cyvanix.wx.model;

public class StudentInfoData extends MsgBaseModel {
    private Number uid;
    private String username;
    private String realName;
    private String userImage;
    private String position;
    /**
     * Primitive, so it reads 0 when never set and cannot express a missing value, unlike the
     * Number counters beside it.
     */
    private int score;
    /**
     * Boxed counters such as this stay null until their setter runs, and their getters return them
     * without conversion.
     */
    private Number certificate;
    private Number collection;
    private Number studyRecord;
    /**
     * Like score, todayStudy and continuousDay, this defaults to 0 rather than null.
     */
    private int wrongPractice;
    private int todayStudy;
    /**
     * Kept as a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String sumStudy;
    private int continuousDay;
    /**
     * Returned as the stored Number subtype; callers choose intValue or doubleValue themselves.
     */
    private Number totalHour;

    public Number getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(Number totalHour) {
        this.totalHour = totalHour;
    }

    public int getContinuousDay() {
        return continuousDay;
    }

    public void setContinuousDay(int continuousDay) {
        this.continuousDay = continuousDay;
    }

    public String getSumStudy() {
        return sumStudy;
    }

    public void setSumStudy(String sumStudy) {
        this.sumStudy = sumStudy;
    }

    public int getTodayStudy() {
        return todayStudy;
    }

    public void setTodayStudy(int todayStudy) {
        this.todayStudy = todayStudy;
    }

    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Number getCertificate() {
        return certificate;
    }

    public void setCertificate(Number certificate) {
        this.certificate = certificate;
    }

    public Number getCollection() {
        return collection;
    }

    public void setCollection(Number collection) {
        this.collection = collection;
    }

    public Number getStudyRecord() {
        return studyRecord;
    }

    public void setStudyRecord(Number studyRecord) {
        this.studyRecord = studyRecord;
    }

    public int getWrongPractice() {
        return wrongPractice;
    }

    public void setWrongPractice(int wrongPractice) {
        this.wrongPractice = wrongPractice;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
