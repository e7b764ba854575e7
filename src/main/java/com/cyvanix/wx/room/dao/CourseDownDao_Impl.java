/*
 * Implements CourseDownDao over the coursedown table through a RoomDatabase. The constructor
 * builds, once per instance, three entity adapters (insert, delete, update) and two shared delete
 * statements, and every call reuses them. Each write method runs one adapter or statement inside
 * its own transaction and commits only when no exception escapes. Reads acquire a RoomSQLiteQuery,
 * walk the returned cursor and map each row to a CourseDown through the single private converter.
 */
package com.cyvanix.wx.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvanix.wx.room.entity.CourseDown;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CourseDownDao_Impl implements CourseDownDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCourseDown;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCourseDown;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCourseDown;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByCourseId;

  public CourseDownDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseDown = new EntityInsertionAdapter<CourseDown>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as SQL NULL rather than 0. OR REPLACE makes a row that
        // conflicts on a unique key overwrite the existing row instead of failing.
        return "INSERT OR REPLACE INTO `coursedown`(`id`,`cid`,`username`,`cname`,`image`,`lessoncnt`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseDown value) {
        // Bind slots 1 to 7 follow the column order in the INSERT above, and each null string is
        // bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCid());
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getCname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCname());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        stmt.bindLong(6, value.getLessoncnt());
        stmt.bindLong(7, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfCourseDown = new EntityDeletionOrUpdateAdapter<CourseDown>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a CourseDown with matching id but different other fields is
        // still deleted.
        return "DELETE FROM `coursedown` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseDown value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCourseDown = new EntityDeletionOrUpdateAdapter<CourseDown>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the object, and the row is matched by the
        // same id. OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `coursedown` SET `id` = ?,`cid` = ?,`username` = ?,`cname` = ?,`image` = ?,`lessoncnt` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseDown value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCid());
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getCname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCname());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        stmt.bindLong(6, value.getLessoncnt());
        stmt.bindLong(7, value.getCreateTime());
        // Slot 8 is the WHERE key, so an object whose id matches no row changes nothing and raises
        // no error.
        stmt.bindLong(8, value.getId());
      }
    };
    // The statement is compiled lazily and shared, which is why deleteAll must release it after
    // use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from coursedown";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataByCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches on cid, the course id, not on the row's own id, so it removes every row of
        // that course.
        final String _query = "delete from coursedown where cid=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CourseDown t) {
    // setTransactionSuccessful is reached only if the insert returns normally. endTransaction in
    // finally then commits, or rolls back if an exception skipped that step.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseDown.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CourseDown> list) {
    __db.beginTransaction();
    try {
      // The whole list runs in one transaction, so a failure on any element also undoes the
      // elements inserted before it.
      __insertionAdapterOfCourseDown.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CourseDown t) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCourseDown.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CourseDown> list) {
    __db.beginTransaction();
    try {
      // Each element is deleted by its id within the same transaction, so the batch succeeds or
      // fails as a whole.
      __deletionAdapterOfCourseDown.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CourseDown t) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCourseDown.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<CourseDown> list) {
    __db.beginTransaction();
    try {
      // The list is updated row by row under one transaction, and a constraint failure on any
      // element rolls back the earlier updates.
      __updateAdapterOfCourseDown.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteDataByCourseId(final int course_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByCourseId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The single placeholder is cid. For example, course_id 7 deletes every row whose cid is 7.
      _stmt.bindLong(_argIndex, course_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataByCourseId.release(_stmt);
    }
  }

  @Override
  public List<CourseDown> getAll() {
    // Newest first: a row with createTime 200 comes before one with 100.
    final String _sql = "select * from coursedown order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized to the row count, and an empty table yields an empty list, never null.
      final List<CourseDown> _result = new ArrayList<CourseDown>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CourseDown _item;
        _item = __entityCursorConverter_comEastWxRoomEntityCourseDown(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseDown getDataByCourseId(final int courseId) {
    final String _sql = "select * from coursedown where cid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // courseId fills the one placeholder that was declared when the query was acquired with an
    // argument count of 1.
    _statement.bindLong(_argIndex, courseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final CourseDown _result;
      // Only the first matching row is mapped. With no match the result is null, so callers must
      // check for it. If several rows share a cid, which one is first is not fixed, because the
      // query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comEastWxRoomEntityCourseDown(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Column positions are looked up by name for each row. getColumnIndex gives -1 for a column
   * absent from the result, and then that setter is skipped and the field keeps whatever value a
   * new CourseDown holds.
   */
  private CourseDown __entityCursorConverter_comEastWxRoomEntityCourseDown(
      Cursor cursor) {
    final int idIndex = cursor.getColumnIndex("id");
    final int cidIndex = cursor.getColumnIndex("cid");
    final int usernameIndex = cursor.getColumnIndex("username");
    final int cnameIndex = cursor.getColumnIndex("cname");
    final int imageIndex = cursor.getColumnIndex("image");
    final int lessoncntIndex = cursor.getColumnIndex("lessoncnt");
    final int createTimeIndex = cursor.getColumnIndex("createTime");

    final CourseDown _entity = new CourseDown();
    if (idIndex != -1) {
      final long _tmpId;
      // id and createTime are read as long, while cid and lessoncnt are read as int.
      _tmpId = cursor.getLong(idIndex);
      _entity.setId(_tmpId);
    }
    if (cidIndex != -1) {
      final int _tmpCid;
      _tmpCid = cursor.getInt(cidIndex);
      _entity.setCid(_tmpCid);
    }
    if (usernameIndex != -1) {
      final String _tmpUsername;
      _tmpUsername = cursor.getString(usernameIndex);
      _entity.setUsername(_tmpUsername);
    }
    if (cnameIndex != -1) {
      final String _tmpCname;
      _tmpCname = cursor.getString(cnameIndex);
      _entity.setCname(_tmpCname);
    }
    if (imageIndex != -1) {
      final String _tmpImage;
      _tmpImage = cursor.getString(imageIndex);
      _entity.setImage(_tmpImage);
    }
    if (lessoncntIndex != -1) {
      final int _tmpLessoncnt;
      _tmpLessoncnt = cursor.getInt(lessoncntIndex);
      _entity.setLessoncnt(_tmpLessoncnt);
    }
    if (createTimeIndex != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(createTimeIndex);
      _entity.setCreateTime(_tmpCreateTime);
    }
    return _entity;
  }
}
