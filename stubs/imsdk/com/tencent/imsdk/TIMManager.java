// Stand-in for Tencent IM SDK: start-up, sign-in state, message listeners and conversations, all in memory.
package com.tencent.imsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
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
        if (!userId.equals(loginUser)) {
            TIMGroupManager.getInstance().clear();
        }
        loginUser = userId;
        callback.onSuccess();
    }

    public void logout(TIMCallBack callback) {
        loginUser = null;
        TIMGroupManager.getInstance().clear();
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    void deliver(List<TIMMessage> messages) {
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(messages)) {
                break;
            }
        }
    }
}
