/*
 * Personal ranking row on MsgBaseModel, holding name, avatar image and position strings. Its total
 * score and rank are Number values that may be integer or decimal and stay null when unset.
 */
package com.cyvanix.wx.exam.model;

import com.cyvanix.wx.model.MsgBaseModel;

public class SelfRankData extends MsgBaseModel {

    private String realName;
    private String userImage;
    private String position;
    private Number totalScore;
    private Number rank;

    public String getRealName() {
        return realName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getPosition() {
        return position;
    }

    public Number getTotalScore() {
        return totalScore;
    }

    public Number getRank() {
        return rank;
    }
}
