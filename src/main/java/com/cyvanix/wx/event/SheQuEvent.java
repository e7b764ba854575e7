package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Community tab: flag 1 = back pressed on the tab, 2 = the page cannot go back, leave the app.
 */
public class SheQuEvent implements IBus.IEvent {

    private final int flag;

    public SheQuEvent(int flag) {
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
