/*
 * Wraps a single content string, final and set once by the constructor.
 */
package com.cyvanix.wx.model;

/**
 * 提交意见时候提交的body
 */
public class OpinionBody {

    public OpinionBody(String content) {
        this.content = content;
    }

    final String content;
}
