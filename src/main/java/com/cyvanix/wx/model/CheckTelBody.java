/*
 * Immutable pair of a phone number and a code, set once in the constructor and exposed by no
 * getter.
 */
package com.cyvanix.wx.model;

public class CheckTelBody {

    final String tel;
    final String code;

    public CheckTelBody(String tel, String code) {
        this.tel = tel;
        this.code = code;
    }
}
