/*
 * Room-backed implementation of LogDao over the LogLine table. Writes run inside a database
 * transaction, using a reusable insert statement and a shared delete statement. Reads return
 * LiveData built from ComputableLiveData. On its first computation each one registers a weak
 * invalidation observer on the logline table, then runs the query and maps every cursor row to a
 * LogLine, so any insert or clear makes active observers query again.
 */
package eu.braralix.fotoland.common.log;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LogDaoImpl implements LogDao {
    private final RoomDatabase database;
    /**
     * Compiles its INSERT once and binds each LogLine's fields into it on every insert.
     */
    private final EntityInsertionAdapter<LogLine> insertionAdapter;
    /**
     * Shared DELETE statement, acquired and released around each clear call.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public LogDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LogLine>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the AUTOINCREMENT key is generated. A
                // LogLine with id 0 gets the next free id, while id 7 is inserted as 7 and aborts
                // if 7 already exists.
                return "INSERT OR ABORT INTO `LogLine`(`id`,`time`,`message`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogLine value) {
                // Parameter indexes 1 to 3 follow the column order id, time, message in the query
                // above.
                stmt.bindLong(1, value.getId());
                // bindString does not accept null, so a null value goes through bindNull. The
                // table itself declares time and message NOT NULL.
                if (value.getTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTime());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMessage());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM logline";
            }
        };
    }

    @Override
    public void insert(LogLine logLine) {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If the insert throws, the transaction rolls back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(logLine);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<LogLine>> getAllLogs() {
        // Descending id puts the newest line first. The acquired query stays held by the LiveData
        // and is released in finalize once the object is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from logline ORDER BY id DESC", 0);
        return new ComputableLiveData<List<LogLine>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            protected List<LogLine> compute() {
                // The observer is created lazily on the first compute and kept in a field, because
                // a weak observer is dropped once nothing holds a strong reference to it.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("logline") {
                        @Override
                        public void onInvalidated(Set<String> set) {
                            // Triggers a fresh compute of the list whenever the logline table
                            // changes.
                            invalidate();
                        }
                    };
                    LogDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }
                Cursor _cursor = LogDaoImpl.this.database.query(_statement);
                try {
                    // Column indexes are looked up by name, so the column order of SELECT * does
                    // not matter. A missing column throws.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                    int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
                    // Sized from the row count. An empty table yields an empty list, not null.
                    List<LogLine> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        LogLine _item = new LogLine(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfMessage));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if mapping a row throws.
                    _cursor.close();
                }
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<LogLine>> searchLogs(String query) {
        // The single placeholder holds the LIKE pattern and is bound once when the LiveData is
        // created, so a new term needs a new searchLogs call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from logline WHERE logline.message LIKE ? ORDER BY id DESC", 1);
        // A null query binds NULL. LIKE NULL matches no rows, so the result is an empty list.
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }
        return new ComputableLiveData<List<LogLine>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            protected List<LogLine> compute() {
                // Same lazy weak-observer setup as getAllLogs, so inserts also refresh active
                // search results.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("logline") {
                        @Override
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    LogDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }
                Cursor _cursor = LogDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                    int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
                    List<LogLine> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        LogLine _item = new LogLine(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfMessage));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }.getLiveData();
    }

    @Override
    public void clear() {
        // Acquiring the shared statement reuses one compiled DELETE. It is released in finally so
        // later calls can use it again.
        SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            // Removes every row. AUTOINCREMENT keeps counting from the last id used, so ids are
            // not reset.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(_stmt);
        }
    }
}
