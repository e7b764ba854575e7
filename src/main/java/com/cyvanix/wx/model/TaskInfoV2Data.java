/*
 * Mutable holder for one task's header fields together with aggregate progress figures: totals and
 * finished counts for courses and exams, overall hours and an image list. Every numeric field is
 * stored and returned as a raw Number, so no value is narrowed or defaulted on the way out, and an
 * unset field reads as null.
 */
package com.cyvanix.wx.model;

import java.util.ArrayList;

public class TaskInfoV2Data extends MsgBaseModel {
    private Number taskId;
    private Number score;
    private Number isForever;
    private Number studyType;
    private String taskName;
    private String taskTime;
    private String taskDesc;
    private Number certificate;
    private Number totalHour;
    /**
     * Course and exam counts are independent fields; nothing here checks that a finished count
     * stays at or below its total.
     */
    private Number courseTotal;
    private Number courseFinish;
    private Number examTotal;
    private Number examFinish;

    public Number getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(Number courseTotal) {
        this.courseTotal = courseTotal;
    }

    public Number getCourseFinish() {
        return courseFinish;
    }

    public void setCourseFinish(Number courseFinish) {
        this.courseFinish = courseFinish;
    }

    public Number getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(Number totalHour) {
        this.totalHour = totalHour;
    }

    public Number getExamTotal() {
        return examTotal;
    }

    public void setExamTotal(Number examTotal) {
        this.examTotal = examTotal;
    }

    public Number getExamFinish() {
        return examFinish;
    }

    public void setExamFinish(Number examFinish) {
        this.examFinish = examFinish;
    }

    /**
     * Declared without an initializer, so getImages returns null until setImages runs, unlike the
     * eagerly created list in TaskInfoData.
     */
    private ArrayList<String> images;


    /**
     * Returns the stored ArrayList itself, so edits through it change this object's state.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public Number getStudyType() {
        return studyType;
    }

    public void setStudyType(Number studyType) {
        this.studyType = studyType;
    }

    /**
     * Returns the raw Number, while TaskInfoData narrows the same field to Integer, so code moving
     * values between the two types must convert them itself.
     */
    public Number getIsForever() {
        return isForever;
    }

    public void setIsForever(Number isForever) {
        this.isForever = isForever;
    }

    public Number getTaskId() {
        return taskId;
    }

    public void setTaskId(Number taskId) {
        this.taskId = taskId;
    }

    public Number getScore() {
        return score;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }


    public Number getCertificate() {
        return certificate;
    }

    public void setCertificate(Number certificate) {
        this.certificate = certificate;
    }
}
