/*
 * Task info carrying a study type, task id, name, description, certificate value and a list of
 * JobTaskDetailsData entries. It also inherits the response code and message from MsgBaseModel.
 */
package com.cyvanix.wx.model;

import java.util.ArrayList;
import java.util.List;

public class JobMapTaskInfoData extends MsgBaseModel {

    private Number studyType;
    private Number taskId;
    private String taskName;
    private String taskDesc;
    /**
     * Starts as an empty ArrayList, so getTaskDetails is non-null unless setTaskDetails(null) is
     * called. The getter hands out the live list, so a caller's add or remove changes this object.
     */
    private List<JobTaskDetailsData> taskDetails = new ArrayList<>();

    public Number getStudyType() {
        return studyType;
    }

    public void setStudyType(Number studyType) {
        this.studyType = studyType;
    }

    public Number getTaskId() {
        return taskId;
    }

    public void setTaskId(Number taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public List<JobTaskDetailsData> getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(List<JobTaskDetailsData> taskDetails) {
        this.taskDetails = taskDetails;
    }

    /**
     * 证书
     */
    private Number certificate;

    public Number getCertificate() {
        return certificate;
    }

    public void setCertificate(Number certificate) {
        this.certificate = certificate;
    }
}
