/*
 * Bus event wrapping a LessonData under tag 10; its toString includes the wrapped data's own
 * string form.
 */
package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.cyvanix.wx.model.LessonData;

public class LessonInfoEvent implements IBus.IEvent {

    public LessonData data;

    public LessonInfoEvent(LessonData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LessonInfoEvent{" +
                "data=" + data +
                '}';
    }

    @Override
    public int getTag() {
        return 10;
    }
}
