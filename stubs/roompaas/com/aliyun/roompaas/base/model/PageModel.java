// Stand-in for Aliyun RoomPaaS (com.aliyun.roompaas): one page of a list.
package com.aliyun.roompaas.base.model;

import java.util.List;

public class PageModel<T> {
    public List<T> list;
}
