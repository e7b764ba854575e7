/*
 * Declares a single no-argument finish operation for implementers.
 */
package com.cyvanix.wx.jsinterface;

public interface ICommon {

    void finish();
}
