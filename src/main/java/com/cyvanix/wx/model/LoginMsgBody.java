/*
 * Holds a username and password, both final and fixed by the constructor, without getters.
 */
package com.cyvanix.wx.model;

public class LoginMsgBody {

    final String username;
    final String password;

    public LoginMsgBody(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
