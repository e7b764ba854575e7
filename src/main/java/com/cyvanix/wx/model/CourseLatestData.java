/*
 * Pairs a day's text with the list of course records published on that day; both fields are read
 * through getters and have no setters.
 */
package com.cyvanix.wx.model;

import java.util.List;

/**
 * The courses published on one day.
 */
public class CourseLatestData {
    private String day;
    private List<CourseRecommendData> details;

    public String getDay() {
        return day;
    }

    public List<CourseRecommendData> getDetails() {
        return details;
    }
}
