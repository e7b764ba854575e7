/*
 * Per-course summary of completed downloads: course id, image URL and name, plus the number of
 * completed items and their total size. The full constructor fills all five fields. The no-arg one
 * leaves ids and counts at 0 and strings null, for filling through setters. The count is an int
 * while the size is a long, so the size can exceed the int range.
 */
package com.cyvanix.wx.model;

public class MyDownCompleteItemBean {

    private int courseId;
    private String courseImgUrl;
    private String courseName;

    public MyDownCompleteItemBean(int courseId, String courseImgUrl, String courseName, int completeTotalNum, long completeTotalSize) {
        this.courseId = courseId;
        this.courseImgUrl = courseImgUrl;
        this.courseName = courseName;
        this.completeTotalNum = completeTotalNum;
        this.completeTotalSize = completeTotalSize;
    }

    /**
     * Leaves every field at its default (0 or null); callers set the values afterwards.
     */
    public MyDownCompleteItemBean() {

    }

    private int completeTotalNum;
    private long completeTotalSize;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseImgUrl() {
        return courseImgUrl;
    }

    public void setCourseImgUrl(String courseImgUrl) {
        this.courseImgUrl = courseImgUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCompleteTotalNum() {
        return completeTotalNum;
    }

    public void setCompleteTotalNum(int completeTotalNum) {
        this.completeTotalNum = completeTotalNum;
    }

    public long getCompleteTotalSize() {
        return completeTotalSize;
    }

    public void setCompleteTotalSize(long completeTotalSize) {
        this.completeTotalSize = completeTotalSize;
    }

    /**
     * Prints all five fields; a null image URL or name appears as the text null inside quotes.
     */
    @Override
    public String toString() {
        return "MyDownCompleteItemBean{" +
                "courseId=" + courseId +
                ", courseImgUrl='" + courseImgUrl + '\'' +
                ", courseName='" + courseName + '\'' +
                ", completeTotalNum=" + completeTotalNum +
                ", completeTotalSize=" + completeTotalSize +
                '}';
    }
}
