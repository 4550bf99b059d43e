/*
 * Keeps key-value entries in a static in-memory map backed by a private SharedPreferences file,
 * with values stored as Gson JSON. put records the object in memory at once and queues a
 * PrefsWriteTask on a single-thread executor, so disk writes run one at a time in call order. get
 * answers from memory first and reads and decodes stored JSON only for keys not put in this
 * process. The preferences, Gson and executor are each created on first use and then shared by all
 * calls.
 */
package eu.braralix.fotoland.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("WeakerAccess")
public final class SharedPrefsCache {
    private static ExecutorService executor;
    private static SharedPreferences sharedPreferences;
    private static Gson gson;
    /**
     * Holds the exact object passed to put, not one rebuilt from JSON; get returns it as is, and
     * entries are never removed.
     */
    private static final HashMap<String, Object> memoryCache = new HashMap<>();

    private static SharedPreferences createPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("persistence.sp", Context.MODE_PRIVATE);
        sharedPreferences = prefs;
        return prefs;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, Class<T> clazz) {
        SharedPreferences prefs;
        Gson gson;

        // A key found here is returned by unchecked cast, so a class that differs from the stored
        // object's fails only where the caller uses the result.
        if (memoryCache.containsKey(key)) {
            return (T) memoryCache.get(key);
        }

        prefs = SharedPrefsCache.sharedPreferences == null
                ? createPreferences(context)
                : SharedPrefsCache.sharedPreferences;

        gson = SharedPrefsCache.gson == null
                ? createGson()
                : SharedPrefsCache.gson;

        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }

        // Values read from disk are not added to memoryCache, so each such call decodes the JSON
        // again.
        return gson.fromJson(json, clazz);
    }

    private static ExecutorService createExecutor() {
        executor = Executors.newSingleThreadExecutor();
        return executor;
    }

    public static void put(Context context, String key, Object obj) {
        SharedPreferences prefs;
        ExecutorService executor;

        prefs = SharedPrefsCache.sharedPreferences == null
                ? createPreferences(context)
                : SharedPrefsCache.sharedPreferences;

        executor = SharedPrefsCache.executor == null
                ? createExecutor()
                : SharedPrefsCache.executor;

        // keep the value in memory right away, persist it in the background
        memoryCache.put(key, obj);
        executor.execute(new PrefsWriteTask(key, obj, prefs));
    }

    private static Gson createGson() {
        gson = new Gson();
        return gson;
    }
}
