package com.cyvanix.wx.model;

/**
 * Answer of a progress save: finish is true when the save completed the whole course (course
 * true) or training (course false), score the points earned.
 */
public class SaveProgressResponse {
    private boolean finish;
    private boolean course;
    private int score;

    public boolean isFinish() {
        return finish;
    }

    public boolean isCourse() {
        return course;
    }

    public int getScore() {
        return score;
    }
}
