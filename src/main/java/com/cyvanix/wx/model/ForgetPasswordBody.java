/*
 * Holds codeCheck and password, both final, set once by the constructor and exposed by no getter.
 */
package com.cyvanix.wx.model;

public class ForgetPasswordBody {
     final String codeCheck;
     final String password;

    public ForgetPasswordBody(String codeCheck, String password) {
        this.codeCheck = codeCheck;
        this.password = password;
    }
}
