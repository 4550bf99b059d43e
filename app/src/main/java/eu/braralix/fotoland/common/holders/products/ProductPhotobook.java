/*
 * Builds the photobook product. A PhotobookPrintOffer comes first, then the landscape, portrait
 * and square books, in that list order. availableSizes is handed to each book item so it can take
 * the server's sizes, while the offer is built from the context alone.
 */
package eu.braralix.fotoland.common.holders.products;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookLandscape;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookPortrait;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookSquare;
import eu.braralix.fotoland.common.holders.items.PhotobookPrintOffer;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;

public class ProductPhotobook extends Product {

    private static final long serialVersionUID = 1L;

    public ProductPhotobook(Context context, AvailableSizes availableSizes) {
        mName = context.getString(R.string.name_product_photobook);
        mProductType = ProductType.PHOTOBOOK;
        mItems.add(new PhotobookPrintOffer(context));
        mItems.add(new ItemPhotobookLandscape(context, availableSizes));
        mItems.add(new ItemPhotobookPortrait(context, availableSizes));
        mItems.add(new ItemPhotobookSquare(context, availableSizes));
    }
}
