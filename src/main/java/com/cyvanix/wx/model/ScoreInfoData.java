/*
 * Mutable score summary for one user: real name, position, image string, today's score, total
 * score and rank. The scores and rank are nullable Number values returned exactly as stored. Every
 * field is null until its setter is called, and nothing checks ranges or formats.
 */
package com.cyvanix.wx.model;

public class ScoreInfoData {


private String realName;
private String position;
private String userImage;
private Number todayScore;
private Number totalScore;
/**
 * A Number rather than an int, so a missing rank stays null instead of defaulting to 0.
 */
private Number rank;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public Number getTodayScore() {
        return todayScore;
    }

    public void setTodayScore(Number todayScore) {
        this.todayScore = todayScore;
    }

    public Number getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Number totalScore) {
        this.totalScore = totalScore;
    }

    public Number getRank() {
        return rank;
    }

    public void setRank(Number rank) {
        this.rank = rank;
    }
}
