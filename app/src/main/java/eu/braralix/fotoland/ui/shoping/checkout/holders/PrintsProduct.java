/*
 * Prints order product that pairs the product type with a list of checkout photos. The list is
 * stored and returned as passed.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import java.util.List;

public final class PrintsProduct extends Product {
    private final List<Photo> photos;

    public PrintsProduct(int type, List<Photo> photos) {
        super(type);
        this.photos = photos;
    }

    public final List<Photo> getPhotos() {
        return this.photos;
    }
}
