// Stand-in for Aliyun RoomPaaS (com.aliyun.roompaas): the live-room engine's init and user sign-in, kept in memory.
package com.aliyun.roompaas.biz;

import android.content.Context;

import com.aliyun.roompaas.base.exposable.Callback;

public class RoomEngine {

    private static final RoomEngine INSTANCE = new RoomEngine();

    private Context mContext;
    private String mUserId;

    public static RoomEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Callback<Void> callback) {
        mContext = context.getApplicationContext();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public boolean isInit() {
        return mContext != null;
    }

    public boolean isLogin() {
        return mUserId != null;
    }

    public void auth(String userId, Callback<Void> callback) {
        if (!isInit()) {
            callback.onError("RoomEngine is not initialised");
        } else if (userId == null || userId.isEmpty()) {
            callback.onError("userId is empty");
        } else {
            mUserId = userId;
            callback.onSuccess(null);
        }
    }
}
