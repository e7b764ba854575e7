/*
 * Read-only course summary with id, name, image, people count and rate, each exposed through a
 * getter with no setters.
 */
package com.cyvanix.wx.model;

public class CourseRecommendData {
    /**
     * Typed as Number rather than int, so each numeric field stays null when absent and callers
     * must check before converting.
     */
    private Number id;
    private String name;
    private String image;
    private Number peopleCount;
    private Number rate;

    public Number getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Number getPeopleCount() {
        return peopleCount;
    }

    public Number getRate() {
        return rate;
    }
}
