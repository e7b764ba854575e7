package com.cyvanix.wx.model;

/**
 * One course in a list; isLike is 1 when the student likes it. Two items are equal when their
 * ids are, so a list can find the row of a course id.
 */
public class CourseTableListData {
    private int id;
    private String name;
    private String image;
    private Number watch;
    private Integer like;
    private Integer isLike;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Number getWatch() {
        return watch;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CourseTableListData && ((CourseTableListData) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
