/*
 * Chooses which ProcessedImage to build for one selected photo from the product type of the user's
 * current selection and, for prints, its item type. Prints of the listed item types and posters
 * get a PrintImage for the photo at the given index. Photobooks get a PhotobookImage bound only to
 * the root directory. Every other combination yields null.
 */
package eu.braralix.fotoland.common.images.converter;

import android.content.Context;

import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.images.ProcessedImage;

import java.io.File;

public class ImageSourceFactory {

    private File rootDir;
    private Context context;

    public ImageSourceFactory(final Context context, final File rootDir) {
        this.rootDir = rootDir;
        this.context = context;
    }

    /**
     * Synchronized on the factory. For print and poster products, pos must be a valid index into
     * the selected photos or the list lookup throws. Callers must handle a null result.
     */
    public synchronized ProcessedImage createImageSource(UserSelections current, int pos) {

        switch (current.getSelectedProduct().getProductType()) {
            case PRINTS:
                switch (current.getSelectedItem().getItemType()) {
                    case REGULAR:
                    case SQUARE:
                    case VINTAGE:
                        return new PrintImage(context, rootDir, current.getSelectedPhotos().get(pos));
                    // Print item types other than the three listed have no image source and return
                    // null.
                    default:
                        return null;
                }
            case POSTERS:
                return new PrintImage(context, rootDir, current.getSelectedPhotos().get(pos));
            case PHOTOBOOK:
                // The position is not used here. A PhotobookImage resolves files one photo at a
                // time through its own resolveFile method.
                return new PhotobookImage(rootDir);
            default:
                break;
        }
        return null;
    }
}
