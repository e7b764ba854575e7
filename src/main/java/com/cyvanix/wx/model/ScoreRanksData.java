package com.cyvanix.wx.model;

/**
 * One row of a score ranking: the fields of ScoreRankData, with the rank read as an Integer.
 */
public class ScoreRanksData extends ScoreRankData {

    @Override
    public Integer getRank() {
        Number rank = super.getRank();
        return rank == null ? null : rank.intValue();
    }
}
