/*
 * Immutable page number and page size pair; the fields are package-private and have no getters.
 */
package com.cyvanix.wx.model;

public class ScoreRankBody {
    final Number pageNum;
    final Number pageSize;

    public ScoreRankBody(Number pageNum, Number pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
