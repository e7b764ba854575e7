/*
 * Stores and reads CourseWareDown records in the SQLite table `coursewaredown` through Room, keyed
 * by `id` and mostly looked up by the `cid`/`kjId` pair. The constructor builds, once per
 * database, the insert, delete and update adapters and three reusable delete statements. Every
 * write method wraps its single adapter or statement call in a transaction that commits only if
 * the call returns normally. Every read method binds its arguments into a pooled
 * `RoomSQLiteQuery`, turns each cursor row into a new entity with `entityFromCursor`, and then
 * closes the cursor and releases the query.
 */
package com.cyvanix.wx.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvanix.wx.room.entity.CourseWareDown;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no mutable state beyond the adapters and statements built in the constructor, so one
 * instance serves every call made against the same database.
 */
@SuppressWarnings("unchecked")
public final class CourseWareDownDao_Impl implements CourseWareDownDao {
  /**
   * Every adapter and shared statement below is bound to this database, and each method opens its
   * transactions and runs its queries through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one full row per entity and binds all 19 columns in the same order as its column list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCourseWareDown;

  /**
   * Deletes by primary key only, so an entity needs just a correct `id` to be removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCourseWareDown;

  /**
   * Rewrites every column of the row whose `id` matches the entity's `id`.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCourseWareDown;

  /**
   * Each shared statement is compiled on first use and handed out by `acquire`; a caller must hand
   * it back with `release` when finished, as the delete methods do in their `finally` blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByCourseId;

  public CourseWareDownDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseWareDown = new EntityInsertionAdapter<CourseWareDown>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an `id` of 0 into NULL, so a new entity left at id 0 gets its key
        // from the database. OR REPLACE makes an insert whose key already exists overwrite that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `coursewaredown`(`id`,`cid`,`kjId`,`username`,`localPath`,`vid`,`fileName`,`url`,`fileUrl`,`photo`,`downloadStatus`,`lastStateTime`,`rate`,`totalFileSize`,`tmpFileSize`,`downloadId`,`type`,`isFinish`,`downloadUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseWareDown value) {
        // Position 1 must stay `id` so that the `nullif` in the query applies to it. Each later
        // position must match the column at the same place in the column list.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCid());
        stmt.bindLong(3, value.getKjId());
        // Nullable string fields are bound as SQL NULL when absent. The numeric fields below are
        // bound directly, so they never store NULL.
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getVid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVid());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileUrl());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoto());
        }
        stmt.bindLong(11, value.getDownloadStatus());
        stmt.bindLong(12, value.getLastStateTime());
        stmt.bindLong(13, value.getRate());
        stmt.bindLong(14, value.getTotalFileSize());
        stmt.bindLong(15, value.getTmpFileSize());
        stmt.bindLong(16, value.getDownloadId());
        stmt.bindLong(17, value.getType());
        stmt.bindLong(18, value.getIsFinish());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDownloadUrl());
        }
      }
    };
    // The other fields of the entity are ignored. A row with a different `id` but equal
    // `cid`/`kjId` is not touched.
    this.__deletionAdapterOfCourseWareDown = new EntityDeletionOrUpdateAdapter<CourseWareDown>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `coursewaredown` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseWareDown value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCourseWareDown = new EntityDeletionOrUpdateAdapter<CourseWareDown>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict fail the statement. An entity whose `id`
        // matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `coursewaredown` SET `id` = ?,`cid` = ?,`kjId` = ?,`username` = ?,`localPath` = ?,`vid` = ?,`fileName` = ?,`url` = ?,`fileUrl` = ?,`photo` = ?,`downloadStatus` = ?,`lastStateTime` = ?,`rate` = ?,`totalFileSize` = ?,`tmpFileSize` = ?,`downloadId` = ?,`type` = ?,`isFinish` = ?,`downloadUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseWareDown value) {
        // Positions 1 to 19 follow the SET list in order, and position 20 is the WHERE key, bound
        // at the end.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCid());
        stmt.bindLong(3, value.getKjId());
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getVid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVid());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileUrl());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoto());
        }
        stmt.bindLong(11, value.getDownloadStatus());
        stmt.bindLong(12, value.getLastStateTime());
        stmt.bindLong(13, value.getRate());
        stmt.bindLong(14, value.getTotalFileSize());
        stmt.bindLong(15, value.getTmpFileSize());
        stmt.bindLong(16, value.getDownloadId());
        stmt.bindLong(17, value.getType());
        stmt.bindLong(18, value.getIsFinish());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDownloadUrl());
        }
        // The WHERE key uses the same `id` as the SET value at position 1, so an update never
        // moves a row to a different key.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "delete from coursewaredown";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row matching both values, which can be more than one row if several rows
        // share the pair.
        final String _query = "delete from coursewaredown where cid=? and kjId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataByCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all downloads under one `cid`, whatever their `kjId`.
        final String _query = "delete from coursewaredown where cid=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CourseWareDown data) {
    // `setTransactionSuccessful` is reached only when the insert does not throw. Otherwise
    // `endTransaction` in `finally` rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseWareDown.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CourseWareDown> list) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. An exception on any element rolls back the
      // elements already written from the same list.
      __insertionAdapterOfCourseWareDown.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CourseWareDown data) {
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by the adapter is discarded, so deleting an entity with
      // no stored row passes unnoticed.
      __deletionAdapterOfCourseWareDown.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CourseWareDown> list) {
    __db.beginTransaction();
    try {
      // All deletions share one transaction and either all commit or none do.
      __deletionAdapterOfCourseWareDown.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CourseWareDown data) {
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded, so a caller cannot tell from this method whether a
      // row matched.
      __updateAdapterOfCourseWareDown.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<CourseWareDown> list) {
    __db.beginTransaction();
    try {
      // Each entity is updated by its own `id` within one transaction, and a failure on any of
      // them rolls back the rest.
      __updateAdapterOfCourseWareDown.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released only after it ends, so
    // it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after `endTransaction` lets the next `acquire` reuse the compiled statement
      // instead of compiling a new one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteDataById(final int cid, final int kjId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Position 1 is `cid` and position 2 is `kjId`, matching the order of placeholders in the
      // shared query.
      _stmt.bindLong(_argIndex, cid);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, kjId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataById.release(_stmt);
    }
  }

  @Override
  public void deleteDataByCourseId(final int cid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByCourseId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The one placeholder is `cid`. For example, `deleteDataByCourseId(7)` removes every row
      // whose `cid` is 7.
      _stmt.bindLong(_argIndex, cid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataByCourseId.release(_stmt);
    }
  }

  @Override
  public List<CourseWareDown> getAll() {
    // The read runs outside an explicit transaction. The 0 passed to `acquire` is the number of
    // bind arguments this query takes.
    final String _sql = "select * from coursewaredown";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is pre-sized from the row count. An empty table gives an empty list, not null.
      final List<CourseWareDown> _result = new ArrayList<CourseWareDown>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseWareDown _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then the query goes back to Room's pool. The statement must
      // not be used after `release`.
      _statement.release();
    }
  }

  @Override
  public List<CourseWareDown> getAllByCourseId(final int cid) {
    final String _sql = "select * from coursewaredown where cid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, `getAllByCourseId(7)` returns every row with `cid` 7, in whatever order SQLite
    // yields them, since the query has no ORDER BY.
    _statement.bindLong(_argIndex, cid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<CourseWareDown> _result = new ArrayList<CourseWareDown>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseWareDown _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CourseWareDown> getAllAppointStatusByCourseId(final int cid,
      final int downloadStatus) {
    // Both conditions must hold. For example, `(7, 2)` returns only rows with `cid` 7 whose
    // `downloadStatus` is exactly 2.
    final String _sql = "select * from coursewaredown where cid=? and downloadStatus =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, downloadStatus);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<CourseWareDown> _result = new ArrayList<CourseWareDown>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseWareDown _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CourseWareDown> getAllNotAppointStatus(final int downloadStatus) {
    // Rows whose `downloadStatus` equals the argument are excluded, and the rest come with the
    // largest `lastStateTime` first. For example, times 300, 100 and 200 come back as 300, 200,
    // 100.
    final String _sql = "select * from coursewaredown where downloadStatus !=?  order by lastStateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadStatus);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<CourseWareDown> _result = new ArrayList<CourseWareDown>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseWareDown _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseWareDown getDataById(final int cid, final int kjId) {
    final String _sql = "select * from coursewaredown where cid=? and kjId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, kjId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final CourseWareDown _result;
      // Only the first row is read. If several rows share the pair, which one is returned is not
      // fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = entityFromCursor(_cursor);
      } else {
        // A missing pair yields null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseWareDown getDataByUrl(final String url) {
    final String _sql = "select * from coursewaredown where url=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `url` is bound as SQL NULL. Because `url = NULL` is never true in SQL, a null
    // argument always returns null, even for rows whose `url` is NULL.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final CourseWareDown _result;
      if(_cursor.moveToFirst()) {
        _result = entityFromCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CourseWareDown> getHistoryListenData() {
    // Rows whose `rate` is 0 or negative are left out. For example, rates 0, 5 and 12 give back
    // only the rows with 5 and 12.
    final String _sql = "select * from coursewaredown where rate>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<CourseWareDown> _result = new ArrayList<CourseWareDown>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseWareDown _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds an entity from the cursor's current row, so the caller must position the cursor first.
   * Column indices are looked up by name on every call, so the mapping does not depend on column
   * order. A column the cursor lacks returns -1 and leaves that field at the value a fresh
   * `CourseWareDown` holds.
   */
  private CourseWareDown entityFromCursor(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCid = cursor.getColumnIndex("cid");
    final int _cursorIndexOfKjId = cursor.getColumnIndex("kjId");
    final int _cursorIndexOfUsername = cursor.getColumnIndex("username");
    final int _cursorIndexOfLocalPath = cursor.getColumnIndex("localPath");
    final int _cursorIndexOfVid = cursor.getColumnIndex("vid");
    final int _cursorIndexOfFileName = cursor.getColumnIndex("fileName");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfFileUrl = cursor.getColumnIndex("fileUrl");
    final int _cursorIndexOfPhoto = cursor.getColumnIndex("photo");
    final int _cursorIndexOfDownloadStatus = cursor.getColumnIndex("downloadStatus");
    final int _cursorIndexOfLastStateTime = cursor.getColumnIndex("lastStateTime");
    final int _cursorIndexOfRate = cursor.getColumnIndex("rate");
    final int _cursorIndexOfTotalFileSize = cursor.getColumnIndex("totalFileSize");
    final int _cursorIndexOfTmpFileSize = cursor.getColumnIndex("tmpFileSize");
    final int _cursorIndexOfDownloadId = cursor.getColumnIndex("downloadId");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfIsFinish = cursor.getColumnIndex("isFinish");
    final int _cursorIndexOfDownloadUrl = cursor.getColumnIndex("downloadUrl");
    final CourseWareDown _item = new CourseWareDown();
    if (_cursorIndexOfId != -1) {
      // `id` is read as a long, as it was bound with `bindLong`.
      final long _tmpId = cursor.getLong(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfCid != -1) {
      // `cid` and `kjId` are read back as ints, matching the int parameters that the query and
      // delete methods take.
      _item.setCid(cursor.getInt(_cursorIndexOfCid));
    }
    if (_cursorIndexOfKjId != -1) {
      _item.setKjId(cursor.getInt(_cursorIndexOfKjId));
    }
    if (_cursorIndexOfUsername != -1) {
      // For a NULL column, `getString` returns null, so nullable strings round-trip as null.
      _item.setUsername(cursor.getString(_cursorIndexOfUsername));
    }
    if (_cursorIndexOfLocalPath != -1) {
      _item.setLocalPath(cursor.getString(_cursorIndexOfLocalPath));
    }
    if (_cursorIndexOfVid != -1) {
      _item.setVid(cursor.getString(_cursorIndexOfVid));
    }
    if (_cursorIndexOfFileName != -1) {
      _item.setFileName(cursor.getString(_cursorIndexOfFileName));
    }
    if (_cursorIndexOfUrl != -1) {
      _item.setUrl(cursor.getString(_cursorIndexOfUrl));
    }
    if (_cursorIndexOfFileUrl != -1) {
      _item.setFileUrl(cursor.getString(_cursorIndexOfFileUrl));
    }
    if (_cursorIndexOfPhoto != -1) {
      _item.setPhoto(cursor.getString(_cursorIndexOfPhoto));
    }
    if (_cursorIndexOfDownloadStatus != -1) {
      // `downloadStatus` comes back as an int, the same type that the status filter methods
      // compare against.
      _item.setDownloadStatus(cursor.getInt(_cursorIndexOfDownloadStatus));
    }
    if (_cursorIndexOfLastStateTime != -1) {
      // `lastStateTime` and the two size fields are read as longs, because they were stored with
      // `bindLong`.
      _item.setLastStateTime(cursor.getLong(_cursorIndexOfLastStateTime));
    }
    if (_cursorIndexOfRate != -1) {
      _item.setRate(cursor.getInt(_cursorIndexOfRate));
    }
    if (_cursorIndexOfTotalFileSize != -1) {
      _item.setTotalFileSize(cursor.getLong(_cursorIndexOfTotalFileSize));
    }
    if (_cursorIndexOfTmpFileSize != -1) {
      _item.setTmpFileSize(cursor.getLong(_cursorIndexOfTmpFileSize));
    }
    if (_cursorIndexOfDownloadId != -1) {
      _item.setDownloadId(cursor.getInt(_cursorIndexOfDownloadId));
    }
    if (_cursorIndexOfType != -1) {
      _item.setType(cursor.getInt(_cursorIndexOfType));
    }
    if (_cursorIndexOfIsFinish != -1) {
      _item.setIsFinish(cursor.getInt(_cursorIndexOfIsFinish));
    }
    if (_cursorIndexOfDownloadUrl != -1) {
      _item.setDownloadUrl(cursor.getString(_cursorIndexOfDownloadUrl));
    }
    // Every field present in the cursor has been copied by this point, so the entity reflects the
    // stored row.
    return _item;
  }
}
