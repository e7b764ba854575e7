// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): one text message of a chat.
package com.tencent.qcloud.tim.uikit.modules.message;

/**
 * Holds plain text only, unlike TUIKit's MessageInfo, which covers many message types.
 */
public class MessageInfo {

    private final String fromUser;
    private final String fromName;
    private final String text;
    private final long time;

    public MessageInfo(String fromUser, String fromName, String text, long time) {
        this.fromUser = fromUser;
        this.fromName = fromName;
        this.text = text;
        this.time = time;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromName() {
        return fromName;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }
}
