/*
 * Holder, with final fields and no getters, pairing a category id with a user id.
 */
package com.cyvanix.wx.exam.model;

public class MockPracticeQuestionsBody {

    final Number categoryId;
    final Number uid;

    public MockPracticeQuestionsBody(Number categoryId,Number uid) {
        this.categoryId = categoryId;
        this.uid = uid;
    }
}
