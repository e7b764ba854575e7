/*
 * Immutable evaluation body filled once through the constructor. Its eight package-private final
 * fields hold a user id, a text value, a course id, three level ratings and two type codes. The
 * class has no getters, so only code in the same package or reflection-based readers see the
 * values.
 */
package com.cyvanix.wx.company.bean;

/**
 * 课程评价
 */
public class PingJiaInfoBody {

    final String uid;
    final String value;
    final int courseId;
    final int courseLevel;
    final int teacherLevel;
    final int enterpriseLevel;
    final int type;
    final int courseType;

    public PingJiaInfoBody(String uid, String value, int courseId, int courseLevel, int teacherLevel,
                           int enterpriseLevel, int type, int courseType) {
        this.uid = uid;
        this.value = value;
        this.courseId = courseId;
        this.courseLevel = courseLevel;
        this.teacherLevel = teacherLevel;
        this.enterpriseLevel = enterpriseLevel;
        this.type = type;
        this.courseType = courseType;
    }
}
