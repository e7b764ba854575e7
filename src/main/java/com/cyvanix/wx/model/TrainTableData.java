/*
 * Mutable holder for one row describing a task: name, type, finalTime, score, rate, linked course
 * or exam id, the isForever flag, and exam start time and status. Times are kept as plain strings,
 * so ordering or comparing them needs parsing by the caller.
 */
package com.cyvanix.wx.model;

public class TrainTableData extends MsgBaseModel {
     private String taskName;
     private Number taskType;
     /**
      * A String rather than a date type, so no format is enforced when it is set.
      */
     private String finalTime;
     private Number score;
     private Number rate;
     private Number courseId;
    private Number isForever;
     private Number examTaskStatus;
     private String examStartTime;
     private Number examId;
     private Number taskId;

    /**
     * Returns the raw Number, whereas TasksBean and TaskInfoData narrow the same-named field to
     * Integer.
     */
    public Number getIsForever() {
        return isForever;
    }

    public void setIsForever(Number isForever) {
        this.isForever = isForever;
    }
    public Number getTaskType() {
        return taskType;
    }

    public void setTaskType(Number taskType) {
        this.taskType = taskType;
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

    /**
     * The only narrowed getter here: intValue turns 2.0 into 2 and leaves null as null, so
     * unboxing the result to int needs a null check.
     */
    public Integer getExamTaskStatus() {
        return examTaskStatus == null ? null : examTaskStatus.intValue();
    }

    public void setExamTaskStatus(Number examTaskStatus) {
        this.examTaskStatus = examTaskStatus;
    }

    public String getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(String examStartTime) {
        this.examStartTime = examStartTime;
    }

    public Number getTaskId() {
        return taskId;
    }

    public void setTaskId(Number taskId) {
        this.taskId = taskId;
    }

    public Number getScore() {
        return score;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public Number getRate() {
        return rate;
    }

    public void setRate(Number rate) {
        this.rate = rate;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(String finalTime) {
        this.finalTime = finalTime;
    }
}
