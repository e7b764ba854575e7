// Stand-in for Aliyun RoomPaaS (com.alibaba.dingpaas.room): a user in a room.
package com.alibaba.dingpaas.room;

public class RoomUserModel {
    public String nick;
}
