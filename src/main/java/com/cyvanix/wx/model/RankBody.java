/*
 * Holds pageNum and pageSize, both final and fixed once by the constructor.
 */
package com.cyvanix.wx.model;

public class RankBody {

    public RankBody(Number pageNum, Number pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    final Number pageNum;
    final Number pageSize;
}
