/*
 * Mutable holder for one exam's name, id, status and pass flag, set and read through plain
 * accessors.
 */
package com.cyvanix.wx.model;

public class TaskExamData extends MsgBaseModel {
     private String examName;
     private Number examId;
     private Number examStatus;
     private Number passStatus;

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

    /**
     * Converts with intValue, so 0.5 reads as 0 and null stays null; passStatus, by contrast,
     * returns the raw Number.
     */
    public Integer getExamStatus() {
        return examStatus == null ? null : examStatus.intValue();
    }

    public void setExamStatus(Number examStatus) {
        this.examStatus = examStatus;
    }

    public Number getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(Number passStatus) {
        this.passStatus = passStatus;
    }
}
