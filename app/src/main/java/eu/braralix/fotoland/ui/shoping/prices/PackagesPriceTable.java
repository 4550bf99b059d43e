/*
 * Wraps one HashMap from a string key to a PackagePrice. The static overloads build keys by
 * appending parts with colons, so each longer key extends a shorter one.
 */
package eu.braralix.fotoland.ui.shoping.prices;

import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Size;

import java.util.HashMap;
import java.util.Map;

/**
 * Package prices by key: item class, then item type, size and paper or cover id as far as they
 * matter, e.g. "ItemPhotobookSquare:SQUARE:20x20:soft" or "ItemSatinPoster:30x40".
 */
public class PackagesPriceTable {

    private final HashMap<String, PackagePrice> table = new HashMap<>();

    public static String getPackageKey(Class<?> itemClass, ItemType itemType) {
        // ItemType is turned into text by string concatenation, that is by its toString, which
        // gives keys like "ItemPrintSquare:SQUARE".
        return itemClass.getSimpleName() + ":" + itemType;
    }

    public static String getPackageKey(Class<?> itemClass, ItemType itemType, Size size) {
        return getPackageKey(itemClass, itemType) + ":" + size.getShortSizeToDisplay();
    }

    public static String getPackageKey(Class<?> itemClass, ItemType itemType, Size size, String id) {
        return getPackageKey(itemClass, itemType, size) + ":" + id;
    }

    /**
     * Skips the item type; posters use it, and their key is class and size only.
     */
    public static String getPackageKey(Class<?> itemClass, Size size) {
        return itemClass.getSimpleName() + ":" + size.getShortSizeToDisplay();
    }

    /**
     * Returns the live map, not a copy; the price loader fills the table through it.
     */
    public Map<String, PackagePrice> getTable() {
        return table;
    }

    /**
     * Builds a new map with each PackagePrice copied, so adding or removing entries in either
     * table leaves the other untouched.
     */
    public PackagesPriceTable copy() {
        PackagesPriceTable copy = new PackagesPriceTable();
        for (Map.Entry<String, PackagePrice> e : table.entrySet()) {
            copy.table.put(e.getKey(), e.getValue().copy());
        }
        return copy;
    }
}
