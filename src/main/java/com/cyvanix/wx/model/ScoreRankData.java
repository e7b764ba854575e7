/*
 * Mutable holder for one ranked person's name, position, image, rate and rank, filled through
 * setters and extending MsgBaseModel.
 */
package com.cyvanix.wx.model;

public class ScoreRankData extends MsgBaseModel {
    private String realName;
    private String position;
    private String userImage;
    private Number rate;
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

    public Number getRate() {
        return rate;
    }

    public void setRate(Number rate) {
        this.rate = rate;
    }

    /**
     * Narrows the stored Number with intValue, so a Double 2.9 reads as 2; null passes through, so
     * callers unboxing to int must check for it first.
     */
    public Integer getRank() {
        return rank == null ? null : rank.intValue();
    }

    public void setRank(Number rank) {
        this.rank = rank;
    }
}
