/*
 * Saves remote photos into a local directory so they can be used as local files. downloadPhoto
 * makes sure the directory exists, derives a file name from the URL with buildFileName, decodes
 * the download as a Bitmap and re-encodes it as JPEG into that file, then points the Photo at the
 * file. IMAGE_TYPES limits which extensions a stored name can carry.
 */
package eu.braralix.fotoland.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import eu.braralix.fotoland.common.enums.PhotoType;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class FileManager {

    /**
     * These carry no leading dots, matching what buildFileName extracts; the first entry, jpg, is
     * the fallback.
     */
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png");

    public static final List<String> IMAGE_EXTENSIONS = Arrays.asList(".jpg", ".jpeg", ".png");

    /**
     * Downloads the photo URL and saves it in parent as JPEG at quality 100, then points the photo
     * at the local file as LOCAL. Gives null if the directory or file can't be created, if the
     * download is no image, or on IOException.
     */
    public static File downloadPhoto(File parent, Photo photo) {
        if (!ensureDirectory(parent)) {
            return null;
        }
        final File file = new File(parent, buildFileName(photo));
        try {
            // The name depends only on the URL, so downloading the same URL again reuses and
            // overwrites the same file.
            if (file.exists() || file.createNewFile()) {
                final URL url = new URL(photo.getPhotoPath());
                final InputStream stream = url.openStream();
                // decodeStream gives null when the data cannot be decoded as an image.
                final Bitmap bm = BitmapFactory.decodeStream(stream);
                stream.close();
                if (bm == null) {
                    return null;
                }
                final FileOutputStream out = new FileOutputStream(file);
                // The bytes are JPEG whatever extension the file name carries.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // The photo changes only after the bitmap is written, so on every earlier return
                // it keeps its URL and type.
                photo.setPhotoPath(file.getAbsolutePath());
                photo.setPhotoType(PhotoType.LOCAL);
                out.close();
            } else {
                Log.w("FileManager", "File not created");
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    private static String buildFileName(Photo photo) {
        final int index = photo.getPhotoPath().lastIndexOf('?');
        String extension;
        if (index != -1) {
            final String path = photo.getPhotoPath().substring(0, index);
            final int extIndex = path.lastIndexOf('.');
            if (extIndex != -1) {
                extension = path.substring(extIndex + 1);
            } else {
                extension = "jpg";
            }
        } else {
            extension = "jpg";
        }
        if (!IMAGE_TYPES.contains(extension.toLowerCase())) {
            extension = IMAGE_TYPES.get(0);
        }
        final String storedPath = photo.getPhotoPath()
                .replaceAll(":", "")
                .replaceAll("/", "")
                .replaceAll("\\?", "")
                .replaceAll("&", "")
                .replaceAll("\\.", "");
        return storedPath + "." + extension;
    }

    /**
     * Returns true if parent already exists or mkdirs creates it along with missing ancestors; an
     * existing plain file also counts as present.
     */
    public static boolean ensureDirectory(File parent) {
        if (parent.exists()) {
            return true;
        }
        if (!parent.mkdirs()) {
            return false;
        }
        return true;
    }
}
