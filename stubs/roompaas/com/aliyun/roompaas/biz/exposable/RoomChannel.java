// Stand-in for Aliyun RoomPaaS (com.aliyun.roompaas): the channel of one room for the signed-in user: entering, leaving, who is in it.
package com.aliyun.roompaas.biz.exposable;

import com.alibaba.dingpaas.room.RoomUserModel;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.model.PageModel;
import com.aliyun.roompaas.biz.exposable.model.UserParam;

import java.util.ArrayList;
import java.util.Map;

public class RoomChannel {

    private final String mUserId;
    /** The room's users: user id to nick, in the order they entered. */
    private final Map<String, String> mUsers;

    public RoomChannel(String userId, Map<String, String> users) {
        mUserId = userId;
        mUsers = users;
    }

    public void enterRoom(String nick, Callback<Void> callback) {
        mUsers.put(mUserId, nick);
        callback.onSuccess(null);
    }

    public void leaveRoom(Callback<Void> callback) {
        mUsers.remove(mUserId);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** The page of the room's users that the param names (pages count from 1). */
    public void listUser(UserParam param, Callback<PageModel<RoomUserModel>> callback) {
        PageModel<RoomUserModel> page = new PageModel<>();
        page.list = new ArrayList<>();
        int index = 0;
        for (String nick : mUsers.values()) {
            if (index++ / param.pageSize == param.pageNum - 1) {
                RoomUserModel user = new RoomUserModel();
                user.nick = nick;
                page.list.add(user);
            }
        }
        callback.onSuccess(page);
    }
}
