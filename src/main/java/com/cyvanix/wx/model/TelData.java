/*
 * Immutable wrapper for a single tel string, set once, with no getter.
 */
package com.cyvanix.wx.model;

public class TelData {
    final String tel;

    public TelData(String tel) {
        this.tel = tel;
    }
}
