/*
 * One completed downloaded item within a course, linked to its course by courseId. It holds the
 * item id, name, local path, URL, an int rate, a long total size, an int type and an int isFinish
 * flag. There is no explicit constructor, so unset ints are 0 and strings null. None of the int
 * codes are checked or interpreted here.
 */
package com.cyvanix.wx.model;

public class MyDownCompleteListItemBean {

    private int courseId;
    private int kejianId;
    private String kejianName;

    private String kejianPath;

    private String kejianUrl;

    private int rate;
    private long completeTotalSize;
    private int type;
    /**
     * Kept as a raw int; this class gives it no boolean meaning.
     */
    private int isFinish;

    public String getKejianPath() {
        return kejianPath;
    }

    public void setKejianPath(String kejianPath) {
        this.kejianPath = kejianPath;
    }

    public String getKejianUrl() {
        return kejianUrl;
    }

    public void setKejianUrl(String kejianUrl) {
        this.kejianUrl = kejianUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getKejianName() {
        return kejianName;
    }

    public void setKejianName(String kejianName) {
        this.kejianName = kejianName;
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

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public long getCompleteTotalSize() {
        return completeTotalSize;
    }

    public void setCompleteTotalSize(long completeTotalSize) {
        this.completeTotalSize = completeTotalSize;
    }

    /**
     * Leaves out kejianPath and kejianUrl, so two items that differ only in path or URL print the
     * same.
     */
    @Override
    public String toString() {
        return "MyDownCompleteListItemBean{" +
                "courseId=" + courseId +
                ", kejianId=" + kejianId +
                ", kejianName='" + kejianName + '\'' +
                ", rate=" + rate +
                ", completeTotalSize=" + completeTotalSize +
                ", type=" + type +
                ", isFinish=" + isFinish +
                '}';
    }
}
