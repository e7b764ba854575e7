/*
 * Declares CourseWareDown queries beside the shared operations: a full listing, lookups by course
 * and id or by URL, state-based listings, a history listing, and deletes by course id alone, by
 * course and ware id, or of every row.
 */
package com.cyvanix.wx.room.dao;

import com.cyvanix.wx.room.entity.CourseWareDown;

import java.util.List;

public interface CourseWareDownDao extends BaseDao<CourseWareDown> {

    List<CourseWareDown> getAll();

    CourseWareDown getDataById(int courseId, int id);

    CourseWareDown getDataByUrl(String url);

    void deleteAll();

    List<CourseWareDown> getAllNotAppointStatus(int state);

    void deleteDataById(int course_id, int ware_id);

    List<CourseWareDown> getAllAppointStatusByCourseId(int course_id, int state);

    List<CourseWareDown> getAllByCourseId(int course_id);

    List<CourseWareDown> getHistoryListenData();

    void deleteDataByCourseId(int course_id);

}
