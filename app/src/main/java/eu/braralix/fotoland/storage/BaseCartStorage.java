/*
 * Stores values with Java serialization, one file per key, in the app's internal files directory.
 * Reads fall back to a default value, and write errors are only logged, so callers never see an
 * exception. The location argument is accepted, but getFile uses the files directory for every
 * location.
 */
package eu.braralix.fotoland.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable values, one file per key, in the app's internal files.
 */
public class BaseCartStorage {

    public enum StorageLocation {
        InternalFiles
    }

    protected final Context context;

    public BaseCartStorage(Context context) {
        this.context = context;
    }

    /**
     * The stored value, or defaultValue when nothing (readable) is stored under the key.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getValue(StorageLocation location, T defaultValue, String key) {
        File file = getFile(location, key);
        // A missing file is not an error; reads of a key that was never written return the
        // default.
        if (!file.exists()) {
            return defaultValue;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast is unchecked, so a stored object of another type fails only where the
            // caller uses it, not here.
            return (T) in.readObject();
        } catch (Exception e) {
            Log.e("BaseCartStorage", "read " + key, e);
            return defaultValue;
        }
    }

    /**
     * The value stored under the keys joined with '.', or null.
     */
    protected <T> T getValue(StorageLocation location, String... keys) {
        // The keys are joined with dots; for example, ("cart", "items") reads the file named
        // cart.items.
        return getValue(location, null, TextUtils.join(".", keys));
    }

    protected void putValue(StorageLocation location, Object value, String key) {
        // Each write replaces the whole file for that key.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(location, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            Log.e("BaseCartStorage", "write " + key, e);
        }
    }

    private File getFile(StorageLocation location, String key) {
        // The key is used directly as the file name.
        return new File(context.getFilesDir(), key);
    }
}
