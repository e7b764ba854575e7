/*
 * Plain holder of a live-room user's id, name and avatar url.
 */
package com.cyvanix.wx.chat.bean;

/**
 * Profile of a user in the live class room.
 */
public class liveUserInfo {
    private String userId;
    private String userName;
    /**
     * Kept as the string given; nothing here checks it.
     */
    private String avatarURL;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }
}
