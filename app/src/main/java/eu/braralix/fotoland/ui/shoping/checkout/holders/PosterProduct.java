/*
 * Builds a poster order product from the user's selected photos. Companion.create converts each
 * selected local photo with Photo.Companion.create and adds up their quantities. It then reads the
 * paper kind and size from the selected item. The resulting fields are final and are read back
 * through getters.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import android.content.Context;

import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.items.ItemSatinPoster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PosterProduct extends Product {
    public static final Companion Companion = new Companion();
    private final List<Photo> photos;
    private final String paper;
    private final int qty;
    private final String size;

    public static final class Companion {
        private Companion() {
        }

        public final PosterProduct create(Context context, int type, UserSelections us, PrintReadyPackage pps) {
            List<Photo> photos = new ArrayList<>();
            ArrayList<eu.braralix.fotoland.common.holders.localPhotos.Photo> selectedPhotos = us.getSelectedPhotos();
            Item selectedItem = us.getSelectedItem();
            int totalQty = 0;
            // Photos are converted in the selection's iteration order. An empty selection gives an
            // empty list and qty 0.
            Iterator<eu.braralix.fotoland.common.holders.localPhotos.Photo> it = selectedPhotos.iterator();
            while (it.hasNext()) {
                eu.braralix.fotoland.common.holders.localPhotos.Photo p = it.next();
                photos.add(Photo.Companion.create(context, p, selectedItem, pps));
                // qty is the sum of the per-photo quantities, not the number of photos. For
                // example, two photos with quantities 2 and 3 give qty 5.
                totalQty += p.getQuantity();
            }
            // Only ItemSatinPoster maps to "satin"; every other item type is sent as "canvas".
            String paper = selectedItem instanceof ItemSatinPoster ? "satin" : "canvas";
            // The size comes from the selected item's chosen size in its short display form, the
            // same source PhotobookProduct uses.
            String size = selectedItem.getSelectedSize().getShortSizeToDisplay();
            return new PosterProduct(type, photos, size, paper, totalQty);
        }
    }

    public PosterProduct(int type, List<Photo> photos, String size, String paper, int qty) {
        super(type);
        this.photos = photos;
        this.size = size;
        this.paper = paper;
        this.qty = qty;
    }

    public final String getPaper() {
        return this.paper;
    }

    public final List<Photo> getPhotos() {
        return this.photos;
    }

    public final int getQty() {
        return this.qty;
    }

    public final String getSize() {
        return this.size;
    }


}
