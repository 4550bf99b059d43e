package eu.braralix.fotoland.common.images.converter;

import d.c_2;
import d.j.b.f_2;

import eu.braralix.fotoland.util.FileManager;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.io.File;

/**
 * Works per photo through resolveFile and getDisplayableSize; getFile and getSize always throw.
 */
public final class PhotobookImage extends BasePhotoImage {

    public PhotobookImage(final File rootDir) {
        f_2.b(rootDir, "rootDir");
        // Here file is the root directory that downloads go into, not a photo; photo stays null.
        file = rootDir;
    }

    @Override
    public File getFile() {
        throw new UnsupportedOperationException("this method is not supported for this image converter");
    }

    @Override
    public c_2<Integer, Integer> getSize() {
        throw new UnsupportedOperationException("this method is not supported for this image converter");
    }

    public final File resolveFile(final Photo p) {
        f_2.b(p, "p");
        // Local photos are read from their displayable path; others are downloaded under the root
        // directory.
        return p.isLocal() ? new File(p.getDisplayablePhoto()) : FileManager.downloadPhoto(file, p);
    }

    public final c_2<Integer, Integer> getDisplayableSize(final Photo p) {
        f_2.b(p, "p");
        return new c_2<>((int) p.getDisplayableWidth(), (int) p.getDisplayableHeight());
    }

}
