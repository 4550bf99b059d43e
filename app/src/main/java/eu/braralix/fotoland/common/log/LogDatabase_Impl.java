/*
 * Concrete Room database for the log table. createOpenHelper wires a schema delegate that creates
 * the LogLine table and Room's master table and checks the existing schema when a migration runs.
 * On open, the delegate stores the database handle and starts invalidation tracking before running
 * registered callbacks. The invalidation tracker watches LogLine, which lets LogDaoImpl's LiveData
 * refresh, and getLogDao lazily builds one shared DAO.
 */
package eu.braralix.fotoland.common.log;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class LogDatabase_Impl extends LogDatabase {
    /**
     * Volatile so the unlocked read in getLogDao sees a fully published DAO.
     */
    private volatile LogDao logDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's argument 1 is the schema version. The two strings passed after the
        // delegate are identity values Room compares with the one stored in room_master_table when
        // the database opens.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // All columns are NOT NULL, matching LogLine's constructor checks. AUTOINCREMENT
                // lets a NULL id take the next value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LogLine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `message` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row even if this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"285c618e8dda9f58e0d1d1765dc508ef\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only LogLine. Room's master table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `LogLine`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered, hence the guard.
                if (LogDatabase_Impl.this.mCallbacks != null) {
                    int _size = LogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LogDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open handle and starts the invalidation tracker before the registered
                // callbacks run, so change notifications are active from the first query.
                LogDatabase_Impl.this.mDatabase = _db;
                LogDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LogDatabase_Impl.this.mCallbacks != null) {
                    int _size = LogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LogDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema: three NOT NULL columns, with id at primary-key position 1 and
                // the others at 0, and no foreign keys or indices.
                HashMap<String, TableInfo.Column> _columnsLogLine = new HashMap(3);
                _columnsLogLine.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsLogLine.put("time", new TableInfo.Column("time", "TEXT", true, 0));
                _columnsLogLine.put("message", new TableInfo.Column("message", "TEXT", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysLogLine = new HashSet(0);
                HashSet<TableInfo.Index> _indicesLogLine = new HashSet(0);
                TableInfo _infoLogLine = new TableInfo("LogLine", _columnsLogLine, _foreignKeysLogLine, _indicesLogLine);
                TableInfo _existingLogLine = TableInfo.read(_db, "LogLine");
                // Any difference from the table on disk fails with both descriptions in the
                // message, such as a time column that allows NULL.
                if (!_infoLogLine.equals(_existingLogLine)) {
                    throw new IllegalStateException("Migration didn't properly handle LogLine(eu.braralix.fotoland.common.log.LogLine).\n Expected:\n" + _infoLogLine + "\n" + " Found:\n" + _existingLogLine);
                }
            }
        }, "285c618e8dda9f58e0d1d1765dc508ef", "3ef6319dcdd134ec4581e012d31274d1");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(_openCallback);
        // The configured factory builds the helper, using the database name and the open callback
        // from this builder.
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watching LogLine is what drives the invalidation observers that LogDaoImpl registers.
        return new InvalidationTracker(this, "LogLine");
    }

    @Override
    public void clearAllTables() {
        // Deletes rows directly on the writable database, without a transaction or the DAO's
        // shared statement.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `LogLine`");
    }

    @Override
    public LogDao getLogDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check inside the lock stops two threads from each building a DAO.
        if (this.logDaoInstance != null) {
            return this.logDaoInstance;
        }
        synchronized (this) {
            if (this.logDaoInstance == null) {
                this.logDaoInstance = new LogDaoImpl(this);
            }
        }
        return this.logDaoInstance;
    }
}
