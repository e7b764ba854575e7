/*
 * pageNum and pageSize are final and fixed by the constructor; nothing here checks their range.
 */
package com.cyvanix.wx.model;

/**
 * 通用的分页请求body
 */

public class MsgBody {

    public MsgBody(Number pageNum, Number pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    final Number pageNum;
    final Number pageSize;
}
