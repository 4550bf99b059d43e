/*
 * Builds the prints product, with an ItemPrintOffer at index 0 followed by the regular, square and
 * vintage prints, each given availableSizes. Because the first item is an ItemPrintOffer,
 * getBannerResIds returns three ids, one per print kind, in that order.
 */
package eu.braralix.fotoland.common.holders.products;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.common.holders.items.ItemPrintOffer;
import eu.braralix.fotoland.common.holders.items.ItemPrintRegular;
import eu.braralix.fotoland.common.holders.items.ItemPrintSquare;
import eu.braralix.fotoland.common.holders.items.ItemPrintVintage;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;

public class ProductPrints extends Product {

    private static final long serialVersionUID = 1L;

    public ProductPrints(Context context, AvailableSizes availableSizes) {
        mName = context.getString(R.string.name_product_prints);
        mProductType = ProductType.PRINTS;
        mItems.add(new ItemPrintOffer(context));
        mItems.add(new ItemPrintRegular(context, availableSizes));
        mItems.add(new ItemPrintSquare(context, availableSizes));
        mItems.add(new ItemPrintVintage(context, availableSizes));
    }
}
