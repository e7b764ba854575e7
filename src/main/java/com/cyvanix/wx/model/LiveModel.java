/*
 * Live class list entry with id, name, start time, teacher name and picture, viewer count and play
 * URL; only id, name and play URL have setters.
 */
package com.cyvanix.wx.model;

/**
 * One live class of the live list.
 */
public class LiveModel {
    private int id;
    private String liveName;
    /**
     * Kept as the text received; nothing here parses it as a time.
     */
    private String startTime;
    private String teacherName;
    private String teacherImg;
    /**
     * A primitive int, so it reads 0 when absent.
     */
    private int watchPeople;
    private String playUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public int getWatchPeople() {
        return watchPeople;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
