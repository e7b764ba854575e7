/*
 * Bus event reporting a course id together with a selection flag, under tag 0.
 */
package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class LikeCountEvent implements IBus.IEvent {

    public int courseId;
    public boolean isSelect;

    public LikeCountEvent(int courseId, boolean isSelect) {
        this.courseId = courseId;
        this.isSelect = isSelect;
    }

    @Override
    public int getTag() {
        return 0;
    }

}
