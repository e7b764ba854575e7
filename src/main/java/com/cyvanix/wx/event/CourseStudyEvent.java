/*
 * Bus event carrying a course id, under tag 0.
 */
package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class CourseStudyEvent implements IBus.IEvent {

    public int courseId;

    @Override
    public int getTag() {
        return 0;
    }

}
