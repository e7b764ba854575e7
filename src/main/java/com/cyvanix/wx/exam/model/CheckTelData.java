/*
 * Mutable holder for a single codeCheck string, which stays null until setCodeCheck is called.
 */
package com.cyvanix.wx.exam.model;

public class CheckTelData {

    String codeCheck;

    public String getCodeCheck() {
        return codeCheck;
    }

    public void setCodeCheck(String codeCheck) {
        this.codeCheck = codeCheck;
    }
}
