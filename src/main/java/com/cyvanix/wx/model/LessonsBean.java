/*
 * Lesson entry holding an id, name, play URL, a long progress value, a lessonType code, an int
 * completion flag and a path string. isOver() turns the raw flag into a boolean; getIsOver() still
 * exposes the raw int.
 */
package com.cyvanix.wx.model;

public class LessonsBean {

    private String lessonId;
    private String lessonName;
    private String playUrl;
    private long process;
    private int lessonType;
    /**
     * These three codes are the intended lessonType values, but setLessonType accepts any int and
     * nothing checks it against them.
     */
    public final static int Type_Text = 1;
    public final static int Type_VIDEO = 2;
    public final static int Type_Audio = 3;

    private int isOver;


    private String metPath;

    public String getMetPath() {
        return metPath;
    }

    public void setMetPath(String metPath) {
        this.metPath = metPath;
    }

    /**
     * True only when the raw flag equals 2. The default 0, or a 1, both give false, so any other
     * value counts as not over.
     */
    public boolean isOver() {

        return isOver==2;
    }

    public int getIsOver() {
        return isOver;
    }


    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getProcess() {
        return process;
    }

    public void setProcess(long process) {
        this.process = process;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    /**
     * Prints every field, including the raw isOver int rather than the boolean.
     */
    @Override
    public String toString() {
        return "LessonsBean{" +
                "lessonId='" + lessonId + '\'' +
                ", lessonName='" + lessonName + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", process=" + process +
                ", lessonType=" + lessonType +
                ", isOver=" + isOver +
                ", metPath='" + metPath + '\'' +
                '}';
    }
}
