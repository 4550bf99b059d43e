/*
 * Base for image sources that pair a file or directory with a photo. Subclasses supply getFile and
 * getSize, and getKey takes the key from the photo's file key.
 */
package eu.braralix.fotoland.common.images.converter;

import android.content.Context;

import com.bumptech.glide.Glide;

import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.images.ProcessedImage;

import java.io.File;

public abstract class BasePhotoImage implements ProcessedImage {

    protected File file;
    protected Photo photo;

    BasePhotoImage() {

    }

    BasePhotoImage(final Context context, final File file, final Photo p) {

        photo = p;
        this.file = file;
        // Gets the Glide singleton, which makes Glide set itself up for this context if it has not
        // already done so. The returned instance is not kept.
        Glide.get(context);
    }

    @Override
    public String getKey() {
        return photo.getFileKey();
    }
}
