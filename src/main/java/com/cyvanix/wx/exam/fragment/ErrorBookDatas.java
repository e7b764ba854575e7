/*
 * Adds no members to PracticeExamDatas, so it carries exactly the same option fields under its own
 * type.
 */
package com.cyvanix.wx.exam.fragment;

public class ErrorBookDatas extends PracticeExamDatas {
}
