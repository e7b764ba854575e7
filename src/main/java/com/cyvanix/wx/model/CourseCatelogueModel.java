package com.cyvanix.wx.model;

import java.util.List;

/**
 * One chapter of a course (lessons) or of an e-book (books).
 */
public class CourseCatelogueModel {
    private String chapterName;
    private List<LessonsBean> lessons;
    private List<LessonsBean> books;

    public String getChapterName() {
        return chapterName;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public List<LessonsBean> getBooks() {
        return books;
    }
}
