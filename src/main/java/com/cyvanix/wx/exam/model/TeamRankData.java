/*
 * Team ranking row holding a department name, a score as Number and a rank as Integer. Both
 * numbers are objects that stay null when unset, so unboxing the rank needs a null check.
 */
package com.cyvanix.wx.exam.model;

import com.cyvanix.wx.model.MsgBaseModel;

public class TeamRankData extends MsgBaseModel {

    private String departmentName;
    private Number score;
    private Integer rank;

    public String getDepartmentName() {
        return departmentName;
    }

    public Number getScore() {
        return score;
    }

    public Integer getRank() {
        return rank;
    }
}
