package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * A post was published: flag 1 tells the community page to reload.
 */
public class SubmitEvent implements IBus.IEvent {

    private final int flag;

    public SubmitEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
