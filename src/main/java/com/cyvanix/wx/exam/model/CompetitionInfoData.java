/*
 * Competition summary on the MsgBaseModel base. Every field is typed as Number, so each can hold
 * an integer or a decimal value and stays null until it is set. Callers must check for null before
 * calling intValue or similar.
 */
package com.cyvanix.wx.exam.model;

import com.cyvanix.wx.model.MsgBaseModel;

/**
 * 知识竞赛信息
 */
public class CompetitionInfoData extends MsgBaseModel {

    private Number answerNumber;
    private Number maxScore;
    private Number personRank;
    private Number teamRank;
    private Number duration;

    public Number getAnswerNumber() {
        return answerNumber;
    }

    public Number getMaxScore() {
        return maxScore;
    }

    public Number getPersonRank() {
        return personRank;
    }

    public Number getTeamRank() {
        return teamRank;
    }

    public Number getDuration() {
        return duration;
    }
}
