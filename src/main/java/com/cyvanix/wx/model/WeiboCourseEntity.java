package com.cyvanix.wx.model;

import java.io.Serializable;

/**
 * A course a post can be attached to; serializable because it travels in an Intent.
 */
public class WeiboCourseEntity implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
