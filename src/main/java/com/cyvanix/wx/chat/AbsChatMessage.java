/*
 * Fields shared by every chat line; subclasses add sender details.
 */
package com.cyvanix.wx.chat;

/** One line of the class chat. */
public abstract class AbsChatMessage {
    /**
     * Already HTML; OnChatAdapter shows it unescaped after the sender name.
     */
    private String rich;
    private String sendUserName;
    /**
     * Epoch milliseconds.
     */
    private long time;

    public String getRich() {
        return rich;
    }

    public void setRich(String rich) {
        this.rich = rich;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
