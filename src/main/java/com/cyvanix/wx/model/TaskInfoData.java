/*
 * Mutable holder for one task's header fields plus its list of TaskDetailsData items. The detail
 * list starts as an empty ArrayList and is exposed by reference, so callers can add to it directly
 * or replace it wholesale through the setter.
 */
package com.cyvanix.wx.model;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoData extends MsgBaseModel {
    private Number taskId;
    private Number score;
    private Number isForever;
    private Number studyType;
    private String taskName;
    private String taskTime;
    private String taskDesc;
    private Number certificate;
    /**
     * Non-null by default, so iteration works before any setter call; setTaskDetails(null) removes
     * that guarantee.
     */
    private List<TaskDetailsData> taskDetails = new ArrayList<>();


    public Number getStudyType() {
        return studyType;
    }

    public void setStudyType(Number studyType) {
        this.studyType = studyType;
    }

    /**
     * Narrowed with intValue, as is getCertificate below, so a stored 1.9 reads as 1 and null
     * stays null.
     */
    public Integer getIsForever() {
        return isForever == null ? null : isForever.intValue();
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

    /**
     * Returns the same list instance held here, so changes made through it are seen by this
     * object.
     */
    public List<TaskDetailsData> getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(List<TaskDetailsData> taskDetails) {
        this.taskDetails = taskDetails;
    }

    public Integer getCertificate() {
        return certificate == null ? null : certificate.intValue();
    }

    public void setCertificate(Number certificate) {
        this.certificate = certificate;
    }
}
