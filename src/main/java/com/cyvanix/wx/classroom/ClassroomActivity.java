package com.cyvanix.wx.classroom;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The live classroom: shows the room being attended and who attends it.
 */
public class ClassroomActivity extends BaseRoomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(roomName);
        TextView info = new TextView(this);
        info.setPadding(48, 48, 48, 48);
        info.setText(roomName + "\n房间号：" + roomId + "\n" + nick + " 已进入课堂");
        setContentView(info);
    }
}
