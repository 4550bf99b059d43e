package eu.braralix.fotoland.common.log;

import a.a.b.b.g_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the single LogLine table and hands out one shared DAO.
 */
public class LogDatabase_Impl extends LogDatabase {
    private volatile LogDao logDaoInstance;

    @Override
    protected a.a.b.a.c_2 a(a.a.b.b.a_2 config) {
        g_2 _openCallback = new g_2(config, new g_2.a_2(1) {
            @Override
            public void a(a.a.b.a.b_2 _db) {
                // AUTOINCREMENT keeps ids from being reused after deletes, so a higher id always
                // means a later insert.
                _db.b("CREATE TABLE IF NOT EXISTS `LogLine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `message` TEXT NOT NULL)");
                _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity string that is passed as the first hash argument below.
                _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"285c618e8dda9f58e0d1d1765dc508ef\")");
            }

            @Override
            public void b(a.a.b.a.b_2 _db) {
                // Dropping the table loses every stored log line.
                _db.b("DROP TABLE IF EXISTS `LogLine`");
            }

            @Override
            protected void c(a.a.b.a.b_2 _db) {
                // The callback list may be null; each registered callback gets the database in
                // order.
                if (LogDatabase_Impl.this.f != null) {
                    int _size = LogDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((a.a.b.b.e_2.b_2) LogDatabase_Impl.this.f.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(a.a.b.a.b_2 _db) {
                // Stores the database before the base handling and the callbacks run.
                LogDatabase_Impl.this.a_5 = _db;
                LogDatabase_Impl.this.a(_db);
                if (LogDatabase_Impl.this.f != null) {
                    int _size = LogDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((a.a.b.b.e_2.b_2) LogDatabase_Impl.this.f.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void e(a.a.b.a.b_2 _db) {
                // Expected shape of LogLine; any difference from the table on disk throws, so a
                // schema change needs a matching migration.
                HashMap<String, a.a.b.b.k.a_2.a_3> _columnsLogLine = new HashMap(3);
                _columnsLogLine.put("id", new a.a.b.b.k.a_2.a_3("id", "INTEGER", true, 1));
                _columnsLogLine.put("time", new a.a.b.b.k.a_2.a_3("time", "TEXT", true, 0));
                _columnsLogLine.put("message", new a.a.b.b.k.a_2.a_3("message", "TEXT", true, 0));
                HashSet<a.a.b.b.k.a_2.b_2> _foreignKeysLogLine = new HashSet(0);
                HashSet<a.a.b.b.k.a_2.d_2> _indicesLogLine = new HashSet(0);
                a.a.b.b.k.a_2 _infoLogLine = new a.a.b.b.k.a_2("LogLine", _columnsLogLine, _foreignKeysLogLine, _indicesLogLine);
                a.a.b.b.k.a_2 _existingLogLine = a.a.b.b.k.a_2.a(_db, "LogLine");
                if (!_infoLogLine.equals(_existingLogLine)) {
                    throw new IllegalStateException("Migration didn't properly handle LogLine(eu.braralix.fotoland.common.log.LogLine).\n Expected:\n" + _infoLogLine + "\n" + " Found:\n" + _existingLogLine);
                }
            }
        }, "285c618e8dda9f58e0d1d1765dc508ef", "3ef6319dcdd134ec4581e012d31274d1");
        a.a.b.a.c_2.b_2.a_2 builder = a.a.b.a.c_2.b_2.a(config.b);
        builder.a(config.c);
        builder.a(_openCallback);
        return config.a.a(builder.a());
    }

    @Override
    protected a.a.b.b.c_2 c() {
        return new a.a.b.b.c_2(this, "LogLine");
    }

    @Override
    public LogDao getLogDao() {
        // Double-checked creation: volatile makes the unlocked first read see a fully built DAO,
        // and the lock keeps to one instance.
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
