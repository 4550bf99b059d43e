/*
 * Stores one value under a key in the given SharedPreferences as Gson JSON when run, which lets a
 * caller hand the write to an executor.
 */
package eu.braralix.fotoland.cache;

import android.content.SharedPreferences;

import com.google.gson.Gson;

@SuppressWarnings("WeakerAccess")
public final class PrefsWriteTask implements Runnable {
    private final String key;
    private final Object value;
    private final SharedPreferences prefs;

    public PrefsWriteTask(String key, Object obj, SharedPreferences prefs) {
        this.key = key;
        this.value = obj;
        this.prefs = prefs;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        // commit writes synchronously on the thread running this task, and its boolean result is
        // not checked.
        prefs.edit().putString(key, json).commit();
    }
}
