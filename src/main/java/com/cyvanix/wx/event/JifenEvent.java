/*
 * Bus event carrying an event id and a detail id, under tag 11, which LoginEvent also returns.
 */
package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class JifenEvent implements IBus.IEvent {

    public int eventID;
    public int detailID;

    public JifenEvent(int eventID, int detailID) {
        this.eventID = eventID;
        this.detailID = detailID;
    }

    @Override
    public int getTag() {
        return 11;
    }
}
