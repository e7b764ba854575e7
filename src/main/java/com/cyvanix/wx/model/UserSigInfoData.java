/*
 * Holder for an app id, username and user signature, extending MsgBaseModel.
 */
package com.cyvanix.wx.model;

public class UserSigInfoData extends MsgBaseModel{
    private int appId;
    private String username;
    private String userSig;

    /**
     * This is the only constructor, so every instance starts with all three values; Java provides
     * no no-argument constructor once this one is declared.
     */
    public UserSigInfoData(int appId, String username, String userSig) {
        this.appId = appId;
        this.username = username;
        this.userSig = userSig;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
