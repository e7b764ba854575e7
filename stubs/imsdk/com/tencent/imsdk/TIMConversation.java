// Stand-in for Tencent IM SDK: a conversation with a user or group; a message goes to the user, or to the group's other members.
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        message.sent(user, this);
        callback.onSuccess(message);
        if (type == TIMConversationType.C2C) {
            manager.receive(peer, message);
        } else {
            for (String member : new ArrayList<>(TIMGroupManager.getInstance().members(peer))) {
                if (!member.equals(user)) {
                    manager.receive(member, message);
                }
            }
        }
    }
}
