// Stand-in for Aliyun RoomPaaS (com.aliyun.roompaas): the page of a room's users to list.
package com.aliyun.roompaas.biz.exposable.model;

public class UserParam {
    public int pageNum;
    public int pageSize;
}
