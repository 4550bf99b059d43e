/*
 * Groups a catalogue product's items in mItems, which each subclass's constructor fills in display
 * order. getBannerResIds keeps the icon of every item that is not an ItemPrintOffer. For example,
 * ProductPrints has four items and gives three ids.
 */
package eu.braralix.fotoland.common.holders;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.items.ItemPrintOffer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product of the catalogue with its items. An offer banner item, when there is one, is at index 0.
 */
public abstract class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String mName;
    protected ProductType mProductType;
    protected ArrayList<Item> mItems = new ArrayList<>();

    public String getName() {
        return mName;
    }

    public ProductType getProductType() {
        return mProductType;
    }

    public ArrayList<Item> getItems() {
        return mItems;
    }

    public int getBannerBackground() {
        return R.color.grey_bd;
    }

    /**
     * One banner image per item the user can pick (offers excluded), in item order.
     */
    public int[] getBannerResIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Item item : mItems) {
            if (!(item instanceof ItemPrintOffer)) ids.add(item.getIconRes());
        }
        // Unboxes the kept icons into a plain int array; if every item is an offer, the array is
        // empty.
        int[] resIds = new int[ids.size()];
        for (int i = 0; i < resIds.length; i++) resIds[i] = ids.get(i);
        return resIds;
    }
}
