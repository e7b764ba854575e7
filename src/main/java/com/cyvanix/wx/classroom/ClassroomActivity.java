/*
 * After BaseRoomActivity has read the extras, gets the room's channel and enters it under the
 * user's nick. Only after entry succeeds does it ask for the user list. Both the entry and the
 * list report into one callback that fills the text view. onDestroy leaves the room.
 */
package com.cyvanix.wx.classroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.dingpaas.room.RoomUserModel;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.model.PageModel;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.model.UserParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The live classroom: enters the room as the user's nick, shows the room and who attends it, leaves it on close.
 */
public class ClassroomActivity extends BaseRoomActivity {

    /**
     * Set in onCreate and used again in onDestroy to leave.
     */
    private RoomChannel roomChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(roomName);
        final TextView info = new TextView(this);
        info.setPadding(48, 48, 48, 48);
        setContentView(info);
        roomChannel = RoomEngine.getInstance().getRoomChannel(roomId);
        // Shared by both steps: a failed entry also reports through its onError, so either failure
        // shows the same text.
        final Callback<PageModel<RoomUserModel>> users = new Callback<PageModel<RoomUserModel>>() {
            @Override
            public void onSuccess(PageModel<RoomUserModel> page) {
                List<String> nicks = new ArrayList<>();
                // Collects the nicks of this page only; they are joined with "、" on the next line.
                for (RoomUserModel user : page.list) {
                    nicks.add(user.nick);
                }
                info.setText(roomName + "\n房间号：" + roomId + "\n" + nick + " 已进入课堂\n课堂成员：" + TextUtils.join("、", nicks));
            }

            @Override
            public void onError(String errorMsg) {
                info.setText(roomName + "\n进入课堂失败：" + errorMsg);
            }
        };
        // The user list is requested from inside the success callback, so it is never asked for
        // before entry.
        roomChannel.enterRoom(nick, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                UserParam param = new UserParam();
                param.pageNum = 1;
                // Only the first page is read, so at most 100 members are listed.
                param.pageSize = 100;
                roomChannel.listUser(param, users);
            }

            @Override
            public void onError(String errorMsg) {
                users.onError(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Leaves before super.onDestroy, with no callback for the outcome.
        roomChannel.leaveRoom(null);
        super.onDestroy();
    }
}
