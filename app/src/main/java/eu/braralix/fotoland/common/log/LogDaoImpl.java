package eu.braralix.fotoland.common.log;

import a.a.b.b.h_2;
import a.a.b.b.i;

import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads return LiveData lists from SELECT * queries, newest first.
 */
public class LogDaoImpl implements LogDao {
    private final a.a.b.b.e_2 database;
    private final a.a.b.b.b_2<LogLine> insertionAdapter;
    private final i deleteAdapter;

    public LogDaoImpl(a.a.b.b.e_2 database) {
        this.database = database;
        this.insertionAdapter = new a.a.b.b.b_2<LogLine>(database) {
            @Override
            public String c() {
                // nullif turns id 0 into NULL, so new lines get the next id; a nonzero id is used
                // as given, and a clash aborts the insert.
                return "INSERT OR ABORT INTO `LogLine`(`id`,`time`,`message`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void a(a.a.b.a.f_2 stmt, LogLine value) {
                stmt.a(1, (long) value.getId());
                // A null time or message is bound as NULL, which the NOT NULL columns reject.
                if (value.getTime() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getTime());
                }
                if (value.getMessage() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getMessage());
                }
            }
        };
        this.deleteAdapter = new i(database) {
            @Override
            public String c() {
                // Removes every row; AUTOINCREMENT still keeps new ids above the old ones.
                return "DELETE FROM logline";
            }
        };
    }

    @Override
    public void insert(LogLine logLine) {
        this.database.b();
        try {
            this.insertionAdapter.a(logLine);
            this.database.j();
        } finally {
            this.database.d();
        }
    }

    @Override
    public LiveData<List<LogLine>> getAllLogs() {
        // Highest id first, so the newest line heads the list.
        final h_2 _statement = h_2.b("SELECT * from logline ORDER BY id DESC", 0);
        return new android.arch.lifecycle.b_2<List<LogLine>>() {
            private a.a.b.b.c_2.c_3 observer;

            @Override
            protected void finalize() {
                // Runs only at garbage collection, not when observers detach.
                _statement.b();
            }

            @Override
            protected List<LogLine> a() {
                // Created once for each LiveData and keyed to the logline table; later
                // computations reuse it.
                if (this.observer == null) {
                    this.observer = new a.a.b.b.c_2.c_3("logline") {
                        @Override
                        public void a(Set<String> set) {
                            c();
                        }
                    };
                    LogDaoImpl.this.database.f().b(this.observer);
                }
                Cursor _cursor = LogDaoImpl.this.database.a(_statement);
                try {
                    // Columns are looked up by name, so the SELECT * column order does not matter.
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
                    // The cursor is closed even if reading a row throws.
                    _cursor.close();
                }
            }
        }.b();
    }

    @Override
    public LiveData<List<LogLine>> searchLogs(String query) {
        // Same row mapping as getAllLogs, filtered by a LIKE pattern on message and kept newest
        // first.
        final h_2 _statement = h_2.b("SELECT * from logline WHERE logline.message LIKE ? ORDER BY id DESC", 1);
        if (query == null) {
            _statement.a(1);
        } else {
            _statement.a(1, query);
        }
        return new android.arch.lifecycle.b_2<List<LogLine>>() {
            private a.a.b.b.c_2.c_3 observer;

            @Override
            protected void finalize() {
                _statement.b();
            }

            @Override
            protected List<LogLine> a() {
                if (this.observer == null) {
                    this.observer = new a.a.b.b.c_2.c_3("logline") {
                        @Override
                        public void a(Set<String> set) {
                            c();
                        }
                    };
                    LogDaoImpl.this.database.f().b(this.observer);
                }
                Cursor _cursor = LogDaoImpl.this.database.a(_statement);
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
        }.b();
    }

    @Override
    public void clear() {
        // The statement is taken before the delete and handed back in the finally, even if the
        // delete throws.
        a.a.b.a.f_2 _stmt = this.deleteAdapter.a();
        this.database.b();
        try {
            _stmt.j();
            this.database.j();
        } finally {
            this.database.d();
            this.deleteAdapter.a(_stmt);
        }
    }
}
