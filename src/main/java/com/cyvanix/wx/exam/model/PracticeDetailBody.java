/*
 * Holder, with final fields and no getters, pairing a practice id with a user id.
 */
package com.cyvanix.wx.exam.model;

public class PracticeDetailBody {
    final Number practiceId;
    final Number uid;

    public PracticeDetailBody(Number practiceId,Number uid) {
        this.practiceId = practiceId;
        this.uid = uid;
    }
}
