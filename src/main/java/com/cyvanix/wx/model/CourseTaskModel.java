package com.cyvanix.wx.model;

/**
 * The practice attached to a course; rate is its completion percentage.
 */
public class CourseTaskModel {
    private int practiceId;
    private String practiceName;
    private int rate;

    public int getPracticeId() {
        return practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public int getRate() {
        return rate;
    }
}
