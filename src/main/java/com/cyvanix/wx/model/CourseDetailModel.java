/*
 * Course detail fields, nearly all read-only. Only like has a setter, so a like toggle can be
 * written back into the loaded model while collection cannot. canDrag is read through
 * canDragProgress and orderStudy through isOrderStudy; both default to false when never set.
 */
package com.cyvanix.wx.model;

/**
 * 课程详情. like and collection are 0/1. introduction is the URL of the introduction page.
 */
public class CourseDetailModel {
    private int id;
    private String name;
    private String image;
    private String teacherDesc;
    private String introduction;
    private int courseScore;
    private int like;
    private int collection;
    private boolean canDrag;
    private boolean orderStudy;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getCourseScore() {
        return courseScore;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCollection() {
        return collection;
    }

    public boolean canDragProgress() {
        return canDrag;
    }

    public boolean isOrderStudy() {
        return orderStudy;
    }
}
