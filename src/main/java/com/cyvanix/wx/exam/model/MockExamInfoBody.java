/*
 * Holder with one final exam id field and no getter.
 */
package com.cyvanix.wx.exam.model;

/**
 * 模拟考试 Body
 */

public class MockExamInfoBody {

    final Number examId;

    public MockExamInfoBody(Number examId) {

        this.examId = examId;
    }
}
