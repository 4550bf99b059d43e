/*
 * Image source for one print or poster photo: getFile yields a file on disk for the photo, and
 * getSize gives its displayable width and height as an int pair.
 */
package eu.braralix.fotoland.common.images.converter;

import android.content.Context;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import eu.braralix.fotoland.util.FileManager;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.io.File;

public final class PrintImage extends BasePhotoImage {

    private final Photo printPhoto;

    public PrintImage(final Context context, final File rootDir, final Photo p) {
        super(context, rootDir, p);
        Intrinsics.checkParameterIsNotNull(p, "p");
        printPhoto = p;
    }

    @Override
    public File getFile() {
        // Only a remote photo with no cropped path is downloaded into the root directory. A local
        // or cropped photo is read from its displayable path, so a remote photo with a crop path
        // set skips the download.
        if (!printPhoto.isLocal() && printPhoto.getCroppedPhotoPath() == null) {
            return FileManager.downloadPhoto(file, printPhoto);
        } else {
            return new File(printPhoto.getDisplayablePhoto());
        }
    }

    @Override
    public Pair<Integer, Integer> getSize() {
        // Both dimensions are narrowed to int by a cast, matching
        // PhotobookImage.getDisplayableSize.
        return new Pair<>((int) printPhoto.getDisplayableWidth(), (int) printPhoto.getDisplayableHeight());
    }
}
