/*
 * Bus event holding a single isFresh flag and returning tag 9.
 */
package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class NotifyDataChangeEvent implements IBus.IEvent {

    public boolean isFresh;

    public NotifyDataChangeEvent(boolean isFresh) {
        this.isFresh = isFresh;
    }


    @Override
    public int getTag() {
        return 9;
    }

}
