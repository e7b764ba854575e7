/*
 * Holder, with final fields and no getters, for one practice answer: user, practice and question
 * ids, the answer text and a state, plus a random string, a timestamp and a sign.
 */
package com.cyvanix.wx.exam.model;

/**
 * 课前练习 Body
 */

public class SavePracticeBody {

    final Number uid;
    final Number practiceId, questionId, state;
    final String studentAnswer;
    final String random;
    final Number timeStamp;
    final String sign;

    /**
     * After questionId the arguments run studentAnswer then state, the reverse of the field
     * declaration order.
     */
    public SavePracticeBody(Number uid, Number practiceId, Number questionId, String studentAnswer,
                            Number state, String random, Number timeStamp, String sign) {
        this.uid = uid;
        this.practiceId = practiceId;
        this.questionId = questionId;
        this.studentAnswer = studentAnswer;
        this.state = state;
        this.random = random;
        this.timeStamp = timeStamp;
        this.sign = sign;
    }
}
