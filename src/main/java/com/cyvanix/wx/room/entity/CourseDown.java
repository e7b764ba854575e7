/*
 * Mutable record of a downloaded course: row id, course id, owning username, course name, image,
 * lesson count and creation time, each with a plain getter and setter.
 */
package com.cyvanix.wx.room.entity;

/** A downloaded course (table coursedown). */
public class CourseDown {
    /**
     * A long row key, kept separate from the course id cid.
     */
    private long id;
    private int cid;
    private String username;
    private String cname;
    private String image;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int lessoncnt;
    /**
     * Held as a long; a primitive, so it reads 0 until set.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLessoncnt() {
        return lessoncnt;
    }

    public void setLessoncnt(int lessoncnt) {
        this.lessoncnt = lessoncnt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
