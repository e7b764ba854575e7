/*
 * Mutable holder for one task list entry extending BaseModel, with ids, name, rate, score, type,
 * an isForever flag, assignee and end time. Only isForever is narrowed on read; every other
 * numeric field comes back as the stored Number. Course and exam ids sit side by side, and nothing
 * here decides which one applies to a given entry.
 */
package com.cyvanix.wx.model;

public class TasksBean extends BaseModel {
    private Number taskId;
    private String taskName;
    private Number rate;
    private Number score;
    private Number taskType;
    private Number isForever;
    private Number courseId;
    private Number examId;
    private String assignUser;
    private String taskEndTime;

    /**
     * Uses intValue, so 1.0 reads as 1 and null stays null; callers comparing the result with an
     * int must null-check first, or unboxing throws NullPointerException.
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

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Number getTaskType() {
        return taskType;
    }

    public void setTaskType(Number taskType) {
        this.taskType = taskType;
    }

    public Number getRate() {
        return rate;
    }

    public void setRate(Number rate) {
        this.rate = rate;
    }

    public Number getScore() {
        return score;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public Number getCourseId() {
        return courseId;
    }

    public void setCourseId(Number courseId) {
        this.courseId = courseId;
    }

    public Number getExamId() {
        return examId;
    }

    public void setExamId(Number examId) {
        this.examId = examId;
    }

    public String getAssignUser() {
        return assignUser;
    }

    public void setAssignUser(String assignUser) {
        this.assignUser = assignUser;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }
}
