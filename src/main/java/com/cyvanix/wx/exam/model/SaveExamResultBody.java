/*
 * Holder, with final fields and no getters, for an exam result: user and exam ids, totals and
 * counts, a random string, a timestamp and a sign, plus the per-question answer list.
 */
package com.cyvanix.wx.exam.model;

import java.util.List;

/**
 * 模拟考试 Body
 *
 * 考试成绩和原始答题记录保存
 */

public class SaveExamResultBody {

    final Number uid;
    final Number examId, totalScore, current, trueCount;
    final String totalTime;
    final List<ExamAnswerDetailData> examAnswerDetail;
    final String random;
    final Number timeStamp;
    final String sign;

    /**
     * Keeps the examAnswerDetail list reference it receives, so later changes to that list show
     * here. The sign is carried as passed and is never computed or checked in this class.
     */
    public SaveExamResultBody(Number uid, Number examId, Number totalScore, String totalTime, Number current, Number trueCount, String random, Number timeStamp, String sign, List<ExamAnswerDetailData> examAnswerDetail) {
        this.uid = uid;
        this.examId = examId;
        this.totalScore = totalScore;
        this.totalTime = totalTime;
        this.current = current;
        this.trueCount = trueCount;
        this.random = random;
        this.timeStamp = timeStamp;
        this.sign = sign;
        this.examAnswerDetail = examAnswerDetail;
    }

}
