/*
 * Bus event that pairs a numeric flag, one of the constants below, with a CourseDownloadEventData
 * payload, so receivers can tell apart download, refresh and delete actions on course downloads.
 */
package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.cyvanix.wx.model.CourseDownloadEventData;

public class CourseDownloadInfoEvent implements IBus.IEvent {
    public static final int ToDownloadCourseWare = 0x01;
    public static final int ToRefreshCourseWareList = 0x02;
    public static final int UpdateCourseWareDownNum = 0x03;
    public static final int DeleteKjToRefreshCompletePage = 0x04;
    public static final int ToRefreshCompleteListPage = 0x05;
    public static final int DownloadCourseWarePlayFinish = 0x06;
    public static final int DownloadInListDownFinish = 0x07;
    public static final int CompleteListPageDeleteCourse = 0x08;
    public static final int CompleteListPageShowLoading = 0x09;
    private CourseDownloadEventData data;
    /**
     * Meant to hold one of the constants 0x01 to 0x09; the constructor and setter store any int
     * without checking it.
     */
    private int flag;

    public CourseDownloadInfoEvent(int flag, CourseDownloadEventData data) {
        this.flag = flag;
        this.data = data;
    }


    public CourseDownloadEventData getData() {
        return data;
    }

    public void setData(CourseDownloadEventData data) {
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getTag() {
        // Tag 0, the same tag that CourseStudyEvent and LikeCountEvent return.
        return 0;
    }
}
