package com.cyvanix.wx.model;

/**
 * The signed-in student. label is false while the student has chosen no course tags;
 * messageCount is the unread message count as text.
 */
public class LoginData {
    private Number uid;
    private String username;
    private String token;
    private String realName;
    private String userImage;
    private String messageCount;
    private boolean label;

    public Number getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public boolean getLabel() {
        return label;
    }
}
