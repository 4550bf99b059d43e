/*
 * Storage contract for log lines: insert and clear write rows, and getAllLogs and searchLogs
 * return observable lists.
 */
package eu.braralix.fotoland.common.log;

import android.arch.lifecycle.LiveData;

import java.util.List;

public interface LogDao {

    public void insert(LogLine logLine);

    public LiveData<List<LogLine>> getAllLogs();

    /**
     * The query is used as a LIKE pattern, so callers add any wildcards themselves.
     */
    public LiveData<List<LogLine>> searchLogs(String query);

    public void clear();
}
