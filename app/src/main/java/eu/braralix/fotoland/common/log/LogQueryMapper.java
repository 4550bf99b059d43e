/*
 * Maps a search term to the LiveData list to show. A null or empty term gives all logs, and any
 * other term becomes a LIKE search wrapped in % wildcards, so "http" becomes "%http%".
 */
package eu.braralix.fotoland.common.log;

import android.arch.lifecycle.LiveData;
import android.text.TextUtils;

final class LogQueryMapper implements android.arch.core.util.Function {
    final LogDao logDao;

    LogQueryMapper(LogDao logDao) {
        this.logDao = logDao;
    }

    public final LiveData queryLogs(String input) {
        return TextUtils.isEmpty(input) ? logDao.getAllLogs() : logDao.searchLogs("%" + input + "%");
    }

    /**
     * Entry point used by switchMap. The input is cast to String.
     */
    @Override public Object apply(Object input) {
        return queryLogs((String) input);
    }
}
