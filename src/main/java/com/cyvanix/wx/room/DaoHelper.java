/*
 * Static shortcuts over the local database that records downloaded courses and their coursewares.
 * Each method fetches the UserDataBase singleton and forwards the call to either the course DAO or
 * the courseware DAO. Every call therefore runs synchronously on the calling thread, and the class
 * keeps no state of its own.
 */
package com.cyvanix.wx.room;

import com.cyvanix.wx.room.database.UserDataBase;
import com.cyvanix.wx.room.entity.CourseDown;
import com.cyvanix.wx.room.entity.CourseWareDown;

import java.util.List;

public class DaoHelper {

    public static void insertCourseDown(CourseDown item) {
        UserDataBase.getInstance().getCourseDownDao().insert(item);
    }

    public static List<CourseDown> getAllCourseDown() {
        return UserDataBase.getInstance().getCourseDownDao().getAll();
    }

    public static CourseDown getCourseDataByCourseId(final int courseId) {
        return UserDataBase.getInstance().getCourseDownDao().getDataByCourseId(courseId);
    }

    /**
     * Goes only through the course DAO; the coursewares stored under the same course id are
     * removed separately by deleteCourseWareByCourseId.
     */
    public static void deleteCourseDownByCourseId(final int courseId) {
        UserDataBase.getInstance().getCourseDownDao().deleteDataByCourseId(courseId);
    }

    public static void insertCourseWareDown(CourseWareDown item) {
        UserDataBase.getInstance().getCourseWareDownDao().insert(item);
    }

    public static void insertCourseWareDownList(List<CourseWareDown> item) {
        UserDataBase.getInstance().getCourseWareDownDao().insertAll(item);
    }

    public static List<CourseWareDown> getAllCourseWareDown() {
        return UserDataBase.getInstance().getCourseWareDownDao().getAll();
    }

    public static List<CourseWareDown> getAllCourseWareDownByCourseId(final int courseId) {
        return UserDataBase.getInstance().getCourseWareDownDao().getAllByCourseId(courseId);
    }

    /**
     * The status is passed straight through to the DAO query along with the course id.
     */
    public static List<CourseWareDown> getAllAppointStatusWareByCourseId(final int courseId, int status) {
        return UserDataBase.getInstance().getCourseWareDownDao().getAllAppointStatusByCourseId(courseId, status);
    }

    /**
     * Only the course id is passed, so any status condition lives inside the DAO query.
     */
    public static List<CourseWareDown> getAllNotAppointStatusWare(final int courseId) {
        return UserDataBase.getInstance().getCourseWareDownDao().getAllNotAppointStatus(courseId);
    }

    public static CourseWareDown getCourseWareDataById(final int courseId, int id) {
        return UserDataBase.getInstance().getCourseWareDownDao().getDataById(courseId, id);
    }

    public static void deleteCourseWareDataById(final int courseId, int id) {
        UserDataBase.getInstance().getCourseWareDownDao().deleteDataById(courseId, id);
    }

    public static void deleteCourseWareByCourseId(final int courseId) {
        UserDataBase.getInstance().getCourseWareDownDao().deleteDataByCourseId(courseId);
    }

    /**
     * Deletes by the given entity objects, unlike the id-based deletes above.
     */
    public static void deleteCourseWareList(List<CourseWareDown> courseWareDown) {
        UserDataBase.getInstance().getCourseWareDownDao().delete(courseWareDown);
    }

    /**
     * Looks up a courseware by its url, the only lookup here not keyed by course id.
     */
    public static CourseWareDown getCourseWareDataByUrl(final String url) {
        return UserDataBase.getInstance().getCourseWareDownDao().getDataByUrl(url);
    }

    public static List<CourseWareDown> getHistoryListenData(){
        return UserDataBase.getInstance().getCourseWareDownDao().getHistoryListenData();
    }
}
