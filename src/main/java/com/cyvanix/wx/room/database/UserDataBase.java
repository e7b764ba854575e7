/*
 * Keeps one process-wide Room database whose file name is built from the login_user preference, so
 * getInstance reopens a different file once that value changes. init opens it early, but only when
 * a user name is stored.
 */
package com.cyvanix.wx.room.database;

import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.base.MyApp;
import com.cyvanix.wx.room.dao.CourseDownDao;
import com.cyvanix.wx.room.dao.CourseWareDownDao;

public abstract class UserDataBase extends RoomDatabase {
    private static volatile UserDataBase instance;
    /**
     * Holds the file name of the open instance, which getInstance compares against. Its starting
     * value can never equal a User_ name, so the first call always builds.
     */
    private static String DB_NAME = "UserDatabase.db";

    public static void init() {
        String userName = Sp.getInstance(MyApp.getContext()).getString("login_user", "");
        if (!TextUtils.isEmpty(userName)) {
            getInstance();
        }
    }

    public static synchronized UserDataBase getInstance() {
        // Each logged-in user gets a separate database file; reopen when the user changes.
        String userName = Sp.getInstance(MyApp.getContext()).getString("login_user", "");
        // With login_user set to user1, this gives User_user1.db.
        String dbName = "User_" + userName + ".db";
        if (instance != null && instance.isOpen()) {
            if (TextUtils.equals(DB_NAME, dbName)) {
                return instance;
            }
        }
        // Closes the previous user's database, or a handle that has already been closed, before
        // the field is replaced.
        if (instance != null) {
            instance.close();
        }
        DB_NAME = dbName;

        instance = Room.databaseBuilder(MyApp.getContext(), UserDataBase.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
        return instance;
    }

    public abstract CourseDownDao getCourseDownDao();

    public abstract CourseWareDownDao getCourseWareDownDao();

}
