// Stand-in for Aliyun RoomPaaS (com.aliyun.roompaas): the live-room engine's init, user sign-in and who is in which room, kept in memory.
package com.aliyun.roompaas.biz;

import android.content.Context;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.exposable.RoomChannel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RoomEngine {

    private static final RoomEngine INSTANCE = new RoomEngine();

    private Context mContext;
    private String mUserId;
    private final Map<String, Map<String, String>> mRooms = new HashMap<>();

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

    /** The room's channel for the signed-in user. */
    public RoomChannel getRoomChannel(String roomId) {
        if (!mRooms.containsKey(roomId)) {
            mRooms.put(roomId, new LinkedHashMap<String, String>());
        }
        return new RoomChannel(mUserId, mRooms.get(roomId));
    }
}
