/*
 * Builds the posters product, with an ItemPrintOffer at index 0 followed by the satin and canvas
 * matt posters. getBannerResIds skips the offer and so gives two banner ids. The poster items
 * receive availableSizes for the server's size list.
 */
package eu.braralix.fotoland.common.holders.products;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.common.holders.items.ItemCanvasMattPoster;
import eu.braralix.fotoland.common.holders.items.ItemPrintOffer;
import eu.braralix.fotoland.common.holders.items.ItemSatinPoster;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;

public class ProductPosters extends Product {

    private static final long serialVersionUID = 1L;

    public ProductPosters(Context context, AvailableSizes availableSizes) {
        mName = context.getString(R.string.name_product_posters);
        mProductType = ProductType.POSTERS;
        mItems.add(new ItemPrintOffer(context));
        mItems.add(new ItemSatinPoster(context, availableSizes));
        mItems.add(new ItemCanvasMattPoster(context, availableSizes));
    }
}
