/*
 * Mutable carrier with a getter and a setter for each field. It holds the course and courseware
 * ids, name, lesson and download URLs, type, progress, finish flag, size and position in the
 * download list.
 */
package com.cyvanix.wx.model;

/**
 * Payload of CourseDownloadInfoEvent: the courseware to download or the one whose state changed.
 * isStudyFinish is 2 for finished, 1 for not finished.
 */
public class CourseDownloadEventData {
    private int courseId;
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int kejianId;
    private String kejianName;
    private String kejianLessonUrl;
    private String downloadMetUrl;
    private int kejianType;
    private int progress;
    /**
     * Defaults to 0, which is neither 2 (finished) nor 1 (not finished), so an unset flag matches
     * neither state.
     */
    private int isStudyFinish;
    /**
     * A long, so sizes above the int range fit.
     */
    private long courseWareSize;
    /**
     * Defaults to 0, which is also the first row's index, so an unset position cannot be told
     * apart from the first row.
     */
    private int downInListPosition;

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

    public String getKejianName() {
        return kejianName;
    }

    public void setKejianName(String kejianName) {
        this.kejianName = kejianName;
    }

    public String getKejianLessonUrl() {
        return kejianLessonUrl;
    }

    public void setKejianLessonUrl(String kejianLessonUrl) {
        this.kejianLessonUrl = kejianLessonUrl;
    }

    public String getDownloadMetUrl() {
        return downloadMetUrl;
    }

    public void setDownloadMetUrl(String downloadMetUrl) {
        this.downloadMetUrl = downloadMetUrl;
    }

    public int getKejianType() {
        return kejianType;
    }

    public void setKejianType(int kejianType) {
        this.kejianType = kejianType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getIsStudyFinish() {
        return isStudyFinish;
    }

    public void setIsStudyFinish(int isStudyFinish) {
        this.isStudyFinish = isStudyFinish;
    }

    public long getCourseWareSize() {
        return courseWareSize;
    }

    public void setCourseWareSize(long courseWareSize) {
        this.courseWareSize = courseWareSize;
    }

    public int getDownInListPosition() {
        return downInListPosition;
    }

    public void setDownInListPosition(int downInListPosition) {
        this.downInListPosition = downInListPosition;
    }
}
