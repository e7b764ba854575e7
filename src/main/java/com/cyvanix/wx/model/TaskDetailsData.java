/*
 * Mutable holder for one item within a task, carrying its id, name, two kind fields, two status
 * fields and a rate, with plain accessors.
 */
package com.cyvanix.wx.model;

public class TaskDetailsData {
    private Number detailId;
    private String detailName;
    private Number detailType;
    private Number courseType;
    private Number status;
    private Number passStatus;
    /**
     * Returned exactly as stored; no range is enforced here.
     */
    private Number rate;

    public Number getCourseType() {
        return courseType;
    }

    public void setCourseType(Number courseType) {
        this.courseType = courseType;
    }

    public Number getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(Number passStatus) {
        this.passStatus = passStatus;
    }

    public Number getDetailId() {
        return detailId;
    }

    public void setDetailId(Number detailId) {
        this.detailId = detailId;
    }

    /**
     * Type and status are narrowed to Integer with intValue, so 1.0 reads as 1 and null stays
     * null; courseType and passStatus come back as the stored Numbers.
     */
    public Integer getDetailType() {
        return detailType == null ? null : detailType.intValue();
    }

    public void setDetailType(Number detailType) {
        this.detailType = detailType;
    }

    public Integer getStatus() {
        return status == null ? null : status.intValue();
    }

    public void setStatus(Number status) {
        this.status = status;
    }

    public Number getRate() {
        return rate;
    }

    public void setRate(Number rate) {
        this.rate = rate;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }
}
