/*
 * File helpers: getFileSize returns File.length, and createCropFile makes an empty file in the
 * activity's internal files directory to receive a crop result.
 */
package eu.braralix.fotoland.util;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static long getFileSize(File file) {
        return file.length();
    }

    public static File createCropFile(Activity activity, Uri uri) throws IOException {
        // Example: a Uri ending in /IMG_1.jpg at time 1000 ms gives croped1000IMG_1.jpg, keeping
        // the source extension; a Uri with no path segments throws IndexOutOfBoundsException.
        final String fileName = "croped" + System.currentTimeMillis() + uri.getPathSegments().get(uri.getPathSegments().size() - 1);
        final File f = new File(activity.getFilesDir(), fileName);
        f.createNewFile();
        return f;
    }
}
