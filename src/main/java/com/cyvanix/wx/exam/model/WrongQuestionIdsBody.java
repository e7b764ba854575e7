/*
 * Holder with one final user id field and no getter.
 */
package com.cyvanix.wx.exam.model;

public class WrongQuestionIdsBody {

    final Number uid;

    public WrongQuestionIdsBody(Number uid) {
        this.uid = uid;
    }
}
