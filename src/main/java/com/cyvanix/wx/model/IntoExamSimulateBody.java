/*
 * Carries only an exam id, final and set once by the constructor.
 */
package com.cyvanix.wx.model;

/**
 * 请求 body  模拟考试
 */
public class IntoExamSimulateBody {
    public IntoExamSimulateBody(Number examId) {
        this.examId = examId;
    }

    final Number examId;

}
