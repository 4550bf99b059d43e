/*
 * Builds a vintage-prints order product by converting each selected local photo with
 * Photo.Companion.createVintagePhoto. Only the selected photos and the print-ready package are
 * read. No Context or selected item is used. The photos list is final and returned as stored.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserSelections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VintagePrintsProduct extends Product {
    public static final Companion Companion = new Companion();
    private final List<Photo> photos;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Produces one Photo per selected photo, in iteration order, so three selected photos give
         * three entries. An empty selection gives an empty list, not null.
         */
        public final VintagePrintsProduct create(int type, UserSelections us, PrintReadyPackage pps) {
            List<Photo> photos = new ArrayList<>();
            Iterator<eu.braralix.fotoland.common.holders.localPhotos.Photo> it = us.getSelectedPhotos().iterator();
            while (it.hasNext()) {
                eu.braralix.fotoland.common.holders.localPhotos.Photo p = it.next();
                photos.add(Photo.Companion.createVintagePhoto(p, pps));
            }
            return new VintagePrintsProduct(type, photos);
        }
    }

    public VintagePrintsProduct(int type, List<Photo> photos) {
        super(type);
        this.photos = photos;
    }

    public final List<Photo> getPhotos() {
        return this.photos;
    }
}
