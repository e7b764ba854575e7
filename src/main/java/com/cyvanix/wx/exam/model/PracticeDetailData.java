/*
 * Mutable detail of one practice: its id and name, error and correct counts, a watchAnswer value,
 * and a list of PracticeQuestionsData entries, each pairing a question id with an answer status.
 */
package com.cyvanix.wx.exam.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟考试 Data
 */

public class PracticeDetailData {

    Number practiceId, error,correct,watchAnswer;
    String practiceName;
    /**
     * The list is initialised to an empty ArrayList, so a detail whose questions were never set
     * still iterates without a NullPointerException. setQuestions stores the caller's list as is,
     * so later changes to that list show through here.
     */
    List<PracticeQuestionsData> questions = new ArrayList<>();

    public Number getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(Number practiceId) {
        this.practiceId = practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public Number getError() {
        return error;
    }

    public void setError(Number error) {
        this.error = error;
    }

    public Number getCorrect() {
        return correct;
    }

    public void setCorrect(Number correct) {
        this.correct = correct;
    }

    public Number getWatchAnswer() {
        return watchAnswer;
    }

    public void setWatchAnswer(Number watchAnswer) {
        this.watchAnswer = watchAnswer;
    }

    public List<PracticeQuestionsData> getQuestions() {
        return questions;
    }

    public void setQuestions(List<PracticeQuestionsData> questions) {
        this.questions = questions;
    }
}
