package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Day/night switch of the main screen.
 */
public class HomeFragEvent implements IBus.IEvent {

    public boolean isNight;

    @Override
    public int getTag() {
        return 0;
    }
}
