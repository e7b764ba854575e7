package com.cyvanix.wx.exam.fragment;

/**
 * One answer option of a question: option key, option text, question type (1 single, 2 multiple)
 * and the student's answer. The option rows of the other question pages share this shape.
 */
public class PracticeExamDatas {
    private String chose;
    private String choseInfo;
    private int questionType;
    private String studentAnswer;

    public String getChose() {
        return chose;
    }

    public void setChose(String chose) {
        this.chose = chose;
    }

    public String getChoseInfo() {
        return choseInfo;
    }

    public void setChoseInfo(String choseInfo) {
        this.choseInfo = choseInfo;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
