/*
 * Adds a full listing plus lookup and removal by course id for CourseDown records.
 */
package com.cyvanix.wx.room.dao;

import com.cyvanix.wx.room.entity.CourseDown;

import java.util.List;

public interface CourseDownDao extends BaseDao<CourseDown> {

    List<CourseDown> getAll();

    CourseDown getDataByCourseId(int courseId);

    void deleteAll();

    void deleteDataByCourseId(int course_id);

}
