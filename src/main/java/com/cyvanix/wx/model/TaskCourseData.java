package com.cyvanix.wx.model;

/**
 * A course of a training task; same fields as a recommended course.
 */
public class TaskCourseData extends CourseRecommendData {
}
