/*
 * Mutable result holding error and correct counts plus a list of questions.
 */
package com.cyvanix.wx.exam.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟考试 Data
 */

public class MockPracticeQuestionsData {

    Number error,correct;
    /**
     * The list starts empty, so getQuestions is non-null until setQuestions(null) is called. The
     * getter returns this list itself, not a copy.
     */
    List<PracticeQuestionsData> questions = new ArrayList<>();

    public List<PracticeQuestionsData> getQuestions() {
        return questions;
    }

    public void setQuestions(List<PracticeQuestionsData> questions) {
        this.questions = questions;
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
}
