package com.cyvanix.wx.chat;

/** A message sent to the whole class, with the sender's shown name and role. */
public class PublicChatMessage extends AbsChatMessage {
    private String nickName;
    private String sendRole;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSendRole() {
        return sendRole;
    }

    public void setSendRole(String sendRole) {
        this.sendRole = sendRole;
    }
}
