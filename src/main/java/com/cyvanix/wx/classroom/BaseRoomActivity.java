package com.cyvanix.wx.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.roompaas.biz.RoomEngine;
import com.cyvanix.wx.utils.ToastUtil;

/**
 * Base of the live-room screens: open() starts one for a room once the live channel is signed in,
 * and the room, its name, the user's nick and the live id are read back in onCreate.
 */
public abstract class BaseRoomActivity extends AppCompatActivity {

    private static final String ROOM_ID = "roomId";
    private static final String ROOM_NAME = "roomName";
    private static final String NICK = "nick";
    private static final String LIVE_ID = "liveId";

    protected String roomId;
    protected String roomName;
    protected String nick;
    protected int liveId;

    public static void open(Context context, Intent intent, String roomId, String roomName, String nick, int liveId) {
        if (!RoomEngine.getInstance().isLogin()) {
            ToastUtil.showToast("直播信道未登录，请稍后再试");
            return;
        }
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(ROOM_NAME, roomName);
        intent.putExtra(NICK, nick);
        intent.putExtra(LIVE_ID, liveId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getStringExtra(ROOM_ID);
        roomName = getIntent().getStringExtra(ROOM_NAME);
        nick = getIntent().getStringExtra(NICK);
        liveId = getIntent().getIntExtra(LIVE_ID, 0);
    }
}
