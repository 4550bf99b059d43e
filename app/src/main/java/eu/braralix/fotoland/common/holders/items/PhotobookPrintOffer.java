/*
 * Offer banner for the photobook section. It reuses ItemPrintOffer's construction but shows its
 * own title and subtitle from photobook string resources, and like its parent it returns null for
 * papers and sizes.
 */
package eu.braralix.fotoland.common.holders.items;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;

import java.util.ArrayList;

public class PhotobookPrintOffer extends ItemPrintOffer {
    /**
     * These private fields hide the parent's fields of the same names. super(context) still fills
     * the parent's copies with the banner strings, but the overridden getters below return only
     * these.
     */
    private String offerTitle;
    private String offerSubTitle;

    public PhotobookPrintOffer(Context context) {
        super(context);
        offerTitle = context.getString(R.string.photobook_select_item_title);
        offerSubTitle = context.getString(R.string.photobook_select_item_subtitle);
    }

    @Override
    public Item clone() {
        return this;
    }

    @Override
    protected ArrayList<Paper> getAvailablePapers(Context context) {
        return null;
    }

    @Override
    protected ArrayList<Size> getAvailableSizes(Context context) {
        return null;
    }

    @Override
    public String getOfferSubTitle() {
        return offerSubTitle;
    }

    @Override
    public String getOfferTitle() {
        return offerTitle;
    }
}
