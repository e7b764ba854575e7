/*
 * Room database for the coursedown and coursewaredown tables. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and checks both tables at schema version 1, then
 * hands that callback to the configured SQLite helper factory. The invalidation tracker watches
 * both tables, clearAllTables empties them in one transaction, and each DAO getter lazily builds
 * one DAO bound to this database.
 */
package com.cyvanix.wx.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyvanix.wx.room.dao.CourseDownDao;
import com.cyvanix.wx.room.dao.CourseDownDao_Impl;
import com.cyvanix.wx.room.dao.CourseWareDownDao;
import com.cyvanix.wx.room.dao.CourseWareDownDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDataBase_Impl extends UserDataBase {
    // Cached DAO, created on first use by getCourseDownDao; volatile so the unlocked null check in
    // that getter sees a fully built instance published by another thread.
    private volatile CourseDownDao _courseDownDao;

    private volatile CourseWareDownDao _courseWareDownDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash string is the same value that createAllTables writes into
        // room_master_table, which RoomOpenHelper compares when opening to notice a schema
        // mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // Columns, types, NOT NULL flags and the primary key here must agree with the
                // TableInfo expectations in validateMigration, or opening after a migration
                // throws.
                database.execSQL("CREATE TABLE IF NOT EXISTS `coursedown` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `username` TEXT, `cname` TEXT, `image` TEXT, `lessoncnt` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `coursewaredown` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `kjId` INTEGER NOT NULL, `username` TEXT, `localPath` TEXT, `vid` TEXT, `fileName` TEXT, `url` TEXT, `fileUrl` TEXT, `photo` TEXT, `downloadStatus` INTEGER NOT NULL, `lastStateTime` INTEGER NOT NULL, `rate` INTEGER NOT NULL, `totalFileSize` INTEGER NOT NULL, `tmpFileSize` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isFinish` INTEGER NOT NULL, `downloadUrl` TEXT)");
                // room_master_table keeps the schema hash in the file, so a later open can tell
                // whether the file matches this schema.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"402aec196aaaa72d376b85fe9368b738\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Only the two entity tables are dropped; room_master_table stays, and its row is
                // overwritten by the INSERT OR REPLACE in the next createAllTables.
                database.execSQL("DROP TABLE IF EXISTS `coursedown`");
                database.execSQL("DROP TABLE IF EXISTS `coursewaredown`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase database) {
                // Forwards creation to any callbacks registered on the database; the list is null
                // when none were added, hence the guard.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The handle is stored and the invalidation tracker started before the registered
                // callbacks run, so those callbacks see a ready database.
                mDatabase = database;
                internalInitInvalidationTracker(database);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(database);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase database) {
                // Rebuilds the expected shape of each table and compares it with what
                // TableInfo.read finds in the file after a migration. The fourth Column argument
                // is the primary-key position: 1 for id and 0 for every other column.
                final HashMap<String, TableInfo.Column> _columnsCoursedown = new HashMap<String, TableInfo.Column>(7);
                _columnsCoursedown.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCoursedown.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
                _columnsCoursedown.put("username", new TableInfo.Column("username", "TEXT", false, 0));
                _columnsCoursedown.put("cname", new TableInfo.Column("cname", "TEXT", false, 0));
                _columnsCoursedown.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsCoursedown.put("lessoncnt", new TableInfo.Column("lessoncnt", "INTEGER", true, 0));
                _columnsCoursedown.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCoursedown = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCoursedown = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCoursedown = new TableInfo("coursedown", _columnsCoursedown, _foreignKeysCoursedown, _indicesCoursedown);
                final TableInfo _existingCoursedown = TableInfo.read(database, "coursedown");
                // Any difference in columns, types, nullability, keys or indices aborts the open,
                // with the expected and found descriptions in the message.
                if (!_infoCoursedown.equals(_existingCoursedown)) {
                    throw new IllegalStateException("Migration didn't properly handle coursedown(com.cyvanix.wx.room.entity.CourseDown).\n"
                            + " Expected:\n" + _infoCoursedown + "\n"
                            + " Found:\n" + _existingCoursedown);
                }
                // Same check for coursewaredown, whose 19 expected columns must match its CREATE
                // statement in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsCoursewaredown = new HashMap<String, TableInfo.Column>(19);
                _columnsCoursewaredown.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCoursewaredown.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
                _columnsCoursewaredown.put("kjId", new TableInfo.Column("kjId", "INTEGER", true, 0));
                _columnsCoursewaredown.put("username", new TableInfo.Column("username", "TEXT", false, 0));
                _columnsCoursewaredown.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
                _columnsCoursewaredown.put("vid", new TableInfo.Column("vid", "TEXT", false, 0));
                _columnsCoursewaredown.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
                _columnsCoursewaredown.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsCoursewaredown.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0));
                _columnsCoursewaredown.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
                _columnsCoursewaredown.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0));
                _columnsCoursewaredown.put("lastStateTime", new TableInfo.Column("lastStateTime", "INTEGER", true, 0));
                _columnsCoursewaredown.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0));
                _columnsCoursewaredown.put("totalFileSize", new TableInfo.Column("totalFileSize", "INTEGER", true, 0));
                _columnsCoursewaredown.put("tmpFileSize", new TableInfo.Column("tmpFileSize", "INTEGER", true, 0));
                _columnsCoursewaredown.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
                _columnsCoursewaredown.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsCoursewaredown.put("isFinish", new TableInfo.Column("isFinish", "INTEGER", true, 0));
                _columnsCoursewaredown.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCoursewaredown = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCoursewaredown = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCoursewaredown = new TableInfo("coursewaredown", _columnsCoursewaredown, _foreignKeysCoursewaredown, _indicesCoursewaredown);
                final TableInfo _existingCoursewaredown = TableInfo.read(database, "coursewaredown");
                if (!_infoCoursewaredown.equals(_existingCoursewaredown)) {
                    throw new IllegalStateException("Migration didn't properly handle coursewaredown(com.cyvanix.wx.room.entity.CourseWareDown).\n"
                            + " Expected:\n" + _infoCoursewaredown + "\n"
                            + " Found:\n" + _existingCoursewaredown);
                }
            }
        }, "402aec196aaaa72d376b85fe9368b738", "6fa917939220d083c3c0d8fc3cdce936");
        // The file name comes from the builder configuration, which is the per-user DB_NAME passed
        // by UserDataBase.getInstance.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only writes to these two tables notify observers; a table added to the schema must also
        // be listed here.
        return new InvalidationTracker(this, "coursedown", "coursewaredown");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `coursedown`");
            _db.execSQL("DELETE FROM `coursewaredown`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally so the transaction closes even when a DELETE throws;
            // if setTransactionSuccessful was not reached, both deletes roll back together.
            super.endTransaction();
            // The checkpoint moves the write-ahead log into the main file. VACUUM runs only
            // outside a transaction because SQLite rejects it inside one; together they shrink the
            // file after the rows are removed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CourseDownDao getCourseDownDao() {
        // Double-checked locking on this: the fast path reads the volatile field without a lock,
        // and the second null test inside the lock keeps two threads from each building a DAO.
        if (_courseDownDao != null) {
            return _courseDownDao;
        } else {
            synchronized (this) {
                if (_courseDownDao == null) {
                    _courseDownDao = new CourseDownDao_Impl(this);
                }
                return _courseDownDao;
            }
        }
    }

    @Override
    public CourseWareDownDao getCourseWareDownDao() {
        // Same lazy, locked creation as getCourseDownDao, for the courseware DAO.
        if (_courseWareDownDao != null) {
            return _courseWareDownDao;
        } else {
            synchronized (this) {
                if (_courseWareDownDao == null) {
                    _courseWareDownDao = new CourseWareDownDao_Impl(this);
                }
                return _courseWareDownDao;
            }
        }
    }
}
