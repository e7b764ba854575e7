/*
 * Read-only notification record with title, time, link and status, all kept as text as received.
 */
package com.cyvanix.wx.model;

/**
 * A notification; status "1" shows the unread mark.
 */
public class NewMessageList {
    private String title;
    private String time;
    private String link;
    /**
     * A String, so a check against "1" must use equals rather than ==.
     */
    private String status;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }
}
