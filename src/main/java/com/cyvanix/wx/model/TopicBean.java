package com.cyvanix.wx.model;

/**
 * An entry of the home tab's topic row: icon resource and title.
 */
public class TopicBean {
    private final int icon;
    private final String title;

    public TopicBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
