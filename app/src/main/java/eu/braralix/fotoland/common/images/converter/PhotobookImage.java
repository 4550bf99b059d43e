/*
 * Image source for photobooks that holds only a root directory and no single photo. The
 * ProcessedImage getters throw, so callers pass each Photo to resolveFile and getDisplayableSize
 * instead.
 */
package eu.braralix.fotoland.common.images.converter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import eu.braralix.fotoland.util.FileManager;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.io.File;

public final class PhotobookImage extends BasePhotoImage {

    /**
     * Uses the no-argument base constructor. The root directory becomes the download target for
     * remote photos in resolveFile.
     */
    public PhotobookImage(final File rootDir) {
        Intrinsics.checkParameterIsNotNull(rootDir, "rootDir");
        file = rootDir;
    }

    @Override
    public File getFile() {
        throw new UnsupportedOperationException("this method is not supported for this image converter");
    }

    @Override
    public Pair<Integer, Integer> getSize() {
        throw new UnsupportedOperationException("this method is not supported for this image converter");
    }

    /**
     * A local photo maps straight to its displayable path. A remote one is fetched into the root
     * directory by FileManager.downloadPhoto, and the file that call returns is passed through.
     */
    public final File resolveFile(final Photo p) {
        Intrinsics.checkParameterIsNotNull(p, "p");
        return p.isLocal() ? new File(p.getDisplayablePhoto()) : FileManager.downloadPhoto(file, p);
    }

    /**
     * Displayable width and height are narrowed to int by a cast before they are paired.
     */
    public final Pair<Integer, Integer> getDisplayableSize(final Photo p) {
        Intrinsics.checkParameterIsNotNull(p, "p");
        return new Pair<>((int) p.getDisplayableWidth(), (int) p.getDisplayableHeight());
    }

}
