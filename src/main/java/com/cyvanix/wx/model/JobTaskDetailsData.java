/*
 * One detail entry inside a task, with its name, status, ids, rate, detail/course type, pass
 * status and an int count of remaining exams. getStatus narrows status to a nullable Integer. All
 * other Number getters return the raw stored value.
 */
package com.cyvanix.wx.model;

public class JobTaskDetailsData {

    public int getRemainExam() {
        return remainExam;
    }

    public void setRemainExam(int remainExam) {
        this.remainExam = remainExam;
    }

    /**
     * Primitive int, so it reads 0 rather than null when never set, unlike the Number fields
     * below.
     */
    private int remainExam;

    private String detailName;
    private Number status;
    private Number detailId;
    private Number rate;
    private Number detailType;
    private Number passStatus;
    private Number courseType;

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

    public Number getDetailType() {
        return detailType;
    }

    public void setDetailType(Number detailType) {
        this.detailType = detailType;
    }

    /**
     * intValue() truncates fractional values, for example 1.9 becomes 1. Null stays null and must
     * be checked before unboxing.
     */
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
