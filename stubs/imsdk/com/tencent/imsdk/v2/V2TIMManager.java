// Stand-in for Tencent IM SDK: the V2 entry point (sign-in, sign-in state, own profile) over the same in-memory state as TIMManager.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;

import java.util.HashMap;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callback fires before login returns, because TIMManager.login calls it directly. With
     * the library, login completes asynchronously.
     */
    public void login(String userId, String userSig, V2TIMCallback callback) {
        TIMManager.getInstance().login(userId, userSig, adapt(callback));
    }

    public int getLoginStatus() {
        // Only two states are ever reported. The library also has a logging-in status, with value
        // 2, while a login is in progress.
        return TIMManager.getInstance().getLoginUser() != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        HashMap<String, Object> profile = new HashMap<>();
        if (info.getNickName() != null) {
            profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, info.getNickName());
        }
        if (info.getFaceUrl() != null) {
            profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL, info.getFaceUrl());
        }
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, adapt(callback));
    }

    private static TIMCallBack adapt(final V2TIMCallback callback) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        };
    }
}
