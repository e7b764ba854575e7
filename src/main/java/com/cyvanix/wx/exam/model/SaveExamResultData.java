/*
 * Mutable holder of an isFinish value, a score and a type, each a Number left null until set.
 */
package com.cyvanix.wx.exam.model;

/**
 * 模拟考试 Data
 */

public class SaveExamResultData {

    Number isFinish, score, type;


    public Number getType() {
        return type;
    }

    public void setType(Number type) {
        this.type = type;
    }

    public Number getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(Number isFinish) {
        this.isFinish = isFinish;
    }

    public Number getScore() {
        return score;
    }

    public void setScore(Number score) {
        this.score = score;
    }
}
