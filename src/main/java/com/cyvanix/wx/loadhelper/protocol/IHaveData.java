/*
 * Implementers answer with a boolean taken from their own state.
 */
package com.cyvanix.wx.loadhelper.protocol;

/**
 * 是否有数据
 */

public interface IHaveData {
    boolean haveData();
}
