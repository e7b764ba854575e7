// Stand-in for Tencent IM SDK: start-up, sign-in state, message listeners and conversations, all in memory.
// Messages for a user who is not signed in wait in the user's inbox and reach the listeners at the user's next login.
package com.tencent.imsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private final Map<String, List<TIMMessage>> inbox = new HashMap<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(String userId, String userSig, TIMCallBack callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback.onError(ERR_INVALID_PARAMETERS, "userId or userSig is empty");
            return;
        }
        loginUser = userId;
        callback.onSuccess();
        List<TIMMessage> waiting = inbox.remove(userId);
        if (waiting != null) {
            deliver(waiting);
        }
    }

    public void logout(TIMCallBack callback) {
        loginUser = null;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** Hands the message to the user: now when signed in, else at the user's next login. */
    void receive(String user, TIMMessage message) {
        if (user.equals(loginUser)) {
            deliver(Collections.singletonList(message));
        } else {
            if (!inbox.containsKey(user)) {
                inbox.put(user, new ArrayList<TIMMessage>());
            }
            inbox.get(user).add(message);
        }
    }

    void deliver(List<TIMMessage> messages) {
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(messages)) {
                break;
            }
        }
    }
}
