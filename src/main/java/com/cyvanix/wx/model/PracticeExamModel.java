/*
 * Public mutable pair of an int exam id and an exam name, with no accessors.
 */
package com.cyvanix.wx.model;

public class PracticeExamModel {
    public int examId;
    public String examName;
}
