/*
 * Plain holder for one lesson: its kechengId, a CatelogBean, and an id, name, media URL and
 * initial time. Fields are package-private with no validation. The getter and setter names use a
 * lowercase l after get/set exactly as written.
 */
package com.cyvanix.wx.model;

public class LessonData {
   int kechengId;
    CatelogBean catelogBean;
    String lId;
    String lName;
    String lMediaUrl;
    /**
     * Primitive int, so it is 0 until set.
     */
    int lInitTime;

    public int getKechengId() {
        return kechengId;
    }

    public void setKechengId(int kechengId) {
        this.kechengId = kechengId;
    }

    public CatelogBean getCatelogBean() {
        return catelogBean;
    }

    public void setCatelogBean(CatelogBean catelogBean) {
        this.catelogBean = catelogBean;
    }

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public String getlMediaUrl() {
        return lMediaUrl;
    }

    public void setlMediaUrl(String lMediaUrl) {
        this.lMediaUrl = lMediaUrl;
    }

    public int getlInitTime() {
        return lInitTime;
    }

    public void setlInitTime(int lInitTime) {
        this.lInitTime = lInitTime;
    }

    /**
     * kechengId is left out. catelogBean is printed through string concatenation, so a null bean
     * shows as "null" and otherwise uses that object's own toString.
     */
    @Override
    public String toString() {
        return "LessonData{" +
                "lId='" + lId + '\'' +
                ", lName='" + lName + '\'' +
                ", lMediaUrl='" + lMediaUrl + '\'' +
                ", lInitTime=" + lInitTime +
                ", catelogBean=" + catelogBean +
                '}';
    }
}
