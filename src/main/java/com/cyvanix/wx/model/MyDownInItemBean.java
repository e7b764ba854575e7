/*
 * Download-in-progress item. It holds course and item ids, a type, a name, a separate
 * kejianDownId, the local path, the download URL, an int status code and two int sizes, tempSize
 * and totalSize. Values only move through setters, with no checks and no link between the sizes
 * and the status. tempSize and totalSize are int, unlike the long completeTotalSize in the
 * completed-download beans, so each is capped at 2147483647.
 */
package com.cyvanix.wx.model;

public class MyDownInItemBean {

    private int courseId;

    private int kejianId;
    private int type;
    private String kejianName;

    private int kejianDownId;
    private String kejianPath;
    private String downUrl;

    /**
     * Raw int status; no values are defined or checked in this class.
     */
    private int itemDownStatus;

    /**
     * Two ints declared together; both start at 0 until set, so callers must handle a totalSize of
     * 0 before dividing by it.
     */
    private int tempSize, totalSize;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getTempSize() {
        return tempSize;
    }

    public void setTempSize(int tempSize) {
        this.tempSize = tempSize;
    }

    public int getItemDownStatus() {
        return itemDownStatus;
    }

    public void setItemDownStatus(int itemDownStatus) {
        this.itemDownStatus = itemDownStatus;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getKejianPath() {
        return kejianPath;
    }

    public void setKejianPath(String kejianPath) {
        this.kejianPath = kejianPath;
    }

    public int getKejianDownId() {
        return kejianDownId;
    }

    public void setKejianDownId(int kejianDownId) {
        this.kejianDownId = kejianDownId;
    }

    public String getKejianName() {
        return kejianName;
    }

    public void setKejianName(String kejianName) {
        this.kejianName = kejianName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getKejianId() {
        return kejianId;
    }

    public void setKejianId(int kejianId) {
        this.kejianId = kejianId;
    }


    /**
     * Omits itemDownStatus, tempSize and totalSize, so the printed text does not show how far a
     * download has got.
     */
    @Override
    public String toString() {
        return "MyDownInItemBean{" +
                "courseId=" + courseId +
                ", kejianId=" + kejianId +
                ", type=" + type +
                ", kejianName='" + kejianName + '\'' +
                ", kejianDownId=" + kejianDownId +
                ", kejianPath='" + kejianPath + '\'' +
                ", downUrl='" + downUrl + '\'' +
                '}';
    }


}
