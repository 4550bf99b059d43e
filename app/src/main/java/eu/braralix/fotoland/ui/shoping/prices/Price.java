/*
 * Computes shop prices from a single shared Price instance holding a per-size-and-paper price
 * table, a package price table, the selected currency and an optional offer. Each static accessor
 * goes through instance(context), which first fills any null table or offer from the
 * SharedPrefsCache snapshot. Every setter writes a copy of the whole instance back to that cache.
 * Prints are priced per photo through PriceEntry tiers, with the offer making one copy free for a
 * limited number of photos. Posters, photobooks and other package items are priced from the
 * package table, and totals are formatted with df2, optionally followed by a currency string.
 */
package eu.braralix.fotoland.ui.shoping.prices;

import android.content.Context;
import android.util.Log;

import eu.braralix.fotoland.cache.SharedPrefsCache;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.filter.OfferFilter;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.log.AppLogger;
import eu.braralix.fotoland.ui.photobook.display.Page;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Price {

    /**
     * Price table
     */
    private PricesTable table;

    /**
     * Package pricing
     */
    private PackagesPriceTable packagesPriceTable;

    /**
     * Currency code handed to the price table and to Currency.currencyString.
     * ensureVariabileExistence does not restore it from the cache, so it stays 0 after class
     * loading until setCurrency runs.
     */
    private int currency = 0;

    /**
     * Returns the unit price at the tier chosen by quantity, from the first PriceEntry whose size
     * and paper match the photo, or the item's selection where the photo has none. Throws
     * IllegalStateException when no price table is loaded, and logs and returns 0 when no entry
     * matches.
     */
    public static float getPrice(final Context context,
                                 final Photo photo,
                                 final Item item,
                                 final int quantity) {

        if (instance(context) == null || instance(context).table == null || instance(context).table.priceEntries == null) {
            IllegalStateException e = new IllegalStateException("pricetable is not initialized");
            AppLogger.logException(e);
            throw e;
        }

        // The first match wins, so later entries for the same size and paper are never reached.
        for (PriceEntry e : instance(context).table.priceEntries) {

            if (PriceEntry.match(e, item, photo)) {
                return e.priceForQuantity(quantity);
            }
        }

        Log.e("Price", "Failed to get price for photo:" + photo + "Item:" + item + "q:" + quantity);
        return 0;
    }

    /**
     * q is the copy count over all photos and selects the price tier for every photo, so a larger
     * order lowers each unit price. For REGULAR items, up to offer.getCount() matching photos are
     * charged one copy fewer: photos with 3 and 1 copies and a count of 2 are charged 2 and 0
     * copies. Other item types take a package price. The Invoice carries the total, both formatted
     * forms, q and the number of offer photos.
     */
    public static Invoice computeInvoice(Context context,
                                         final List<Photo> photos,
                                         final Item item,
                                         final boolean addSpace) {
        int quantityForOwnPrice = 0;
        float totalPrice = 0.0f;
        int q = 0;

        for(Photo p : photos){
            q += p.getQuantity();
        }

        UserCheckoutInfo u = CartStorage.getInstance(context).getCheckoutInfo();
        // the offer only applies without checkout info or with an ECO delivery method
        boolean not_clean = u == null || u.getDeliveryMethod().getName().contains("ECO");


        if (item.getItemType() == ItemType.REGULAR) {

            for (Photo r : photos) {

                // quantityForOwnPrice counts the offer photos so far, so once it reaches the offer
                // count the remaining photos fall to the full-price branch.
                if (instance(context).offer != null && instance(context).offer.matches(r,ItemType.REGULAR) && quantityForOwnPrice < instance(context).offer.getCount()
                        && not_clean
                        ) {
                    //nr foto aat pret
                    quantityForOwnPrice++;
                    //nr de foto la ce al doilea rind e gratis
                    int chargedCopies = r.getQuantity() - 1;
                    // A single-copy offer photo adds nothing to the total.
                    if (r.getQuantity() > 1)  {
                        totalPrice += Price.getPrice(context, r, item, q) * chargedCopies;
                    }

                } else {
                    totalPrice += Price.getPrice(context, r, item, q) * r.getQuantity();
                }
            }
        } else {

            PackagesPriceTable currentTable = instance(context).packagesPriceTable;

            // The key by class and type is tried first, then the key with the selected size; when
            // neither is present the total stays 0.
            PackagePrice p = currentTable.getTable().get(
                    PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType())
            );

            if (p == null) {
                p = currentTable.getTable().get(
                        PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType(), item.getSelectedSize())
                );
            }

            if (p != null) {

                // quantity above the package quantity is charged as extra items
                int extraItems = (q > p.getQuantity() ? q - p.getQuantity() : 0);

                // Example: a package of 10 at 20 with 1.5 per extra item and q = 13 gives 20 + 3 ×
                // 1.5 = 24.5.
                totalPrice += p.getPrice() + extraItems * p.getExtraPricePerItem();
            }

        }
        return new Invoice(totalPrice, formatNoCurrency(totalPrice), formatWithCurrency(context, totalPrice, addSpace), q,quantityForOwnPrice);
    }

    /**
     * Looks up the package by class and item type only and returns null when it is absent. The
     * overloads below differ only in what goes into the key: the selected size, the size at sizeId
     * in getSizes(), and a paper id.
     */
    public static PackagePrice getPackagePrice(Context context, Item item) {
        PackagesPriceTable currentTable = instance(context).packagesPriceTable;
        return currentTable.getTable().get(
                PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType())
        );
    }

    public static PackagePrice getPackagePrice(Context context, Item item, boolean legacy) {
        PackagesPriceTable currentTable = instance(context).packagesPriceTable;
        return currentTable.getTable().get(
                PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType(), item.getSelectedSize())
        );
    }

    public static PackagePrice getPackagePrice(Context context, Item item, int sizeId, String paperId) {
        PackagesPriceTable currentTable = instance(context).packagesPriceTable;
        return currentTable.getTable().get(
                PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType(), item.getSizes().get(sizeId), paperId)
        );
    }

    public static PackagePrice getPackagePrice(Context context, Item item, String paperId) {
        PackagesPriceTable currentTable = instance(context).packagesPriceTable;
        return currentTable.getTable().get(
                PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType(), item.getSelectedSize(), paperId)
        );
    }

    public static PackagePrice getPackagePrice(Context context, Item item, boolean legacy, int sizeId) {
        PackagesPriceTable currentTable = instance(context).packagesPriceTable;
        return currentTable.getTable().get(
                PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType(), item.getSizes().get(sizeId))
        );
    }


    static PackagesPriceTable getPackageTable(Context c) {
        return instance(c).packagesPriceTable;
    }

    /**
     * The other fields are first filled from the cache, so the stored snapshot keeps them.
     */
    static void setTable(Context context, PricesTable base) {
        instance(context).table = base;
        store(context);
    }


    static void setTable(Context context, PackagesPriceTable base) {
        instance(context).packagesPriceTable = base;
        store(context);
    }

    /**
     * Converts the loaded price table in place to the new currency before storing; the package
     * table is not converted here.
     */
    public static void setCurrency(Context context, @Currency int currency) {
        instance(context).currency = currency;
        if (instance.table != null) {
            instance.table.updateTableForCurrency(currency);
        }
        store(context);
    }

    public static void setOffer(Context context, OfferFilter offer) {
        instance(context).offer = offer;
        store(context);
    }

    /**
     * Reverses formatNoCurrency with the same df2 pattern. Returns null for null input or for text
     * df2 cannot parse, so callers must handle a missing value.
     */
    public static Float parseFormatedNoCurrency(String formatedString) {
        if (formatedString == null) {
            return null;
        }
        try {
            return df2.parse(formatedString).floatValue();
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The pattern allows at most two fraction digits and no minimum integer digit, so 3.456 gives
     * 3.46 and 0.5 gives .5; the decimal separator follows the default locale.
     */
    public static String formatNoCurrency(float price) {
        return df2.format(price);
    }

    private static String formatWithCurrency(Context context, float price, boolean addSpace) {
        // The currency text comes from Currency.currencyString, given the current currency and the
        // price truncated to int.
        return df2.format(price) + (addSpace ? " " : "") + eu.braralix.fotoland.ui.shoping.prices.Currency.currencyString(context, instance.currency,(int) price);
    }

    /**
     * Always puts a space between the amount and the currency.
     */
    public static String addCurrency(Context context,float value){
        return formatWithCurrency(context,value,true);
    }

    public static PackagesPriceTable packagesPriceTable(Context context) {
        return instance(context).packagesPriceTable;
    }

    /**
     * Get the price of the SelectedItem / package from which we can extract the size and paper
     */
    public static float getTotalPrice(Context context, UserSelections selection) {
        // Throws when the product type is null. Posters and photobooks use package prices and
        // prints use computeInvoice; any other type leaves the total at 0.
        float totalPrice = 0.0f;
        if (selection.getSelectedProduct().getProductType() == null) {
            IllegalStateException e = new IllegalStateException("userselection type is null");
            AppLogger.logException(e);
            throw e;
        }

        switch (selection.getSelectedProduct().getProductType()) {
            case POSTERS:
                totalPrice += computePricePosterInner(context, selection);
                break;

            case PRINTS:
                Invoice invoice = computeInvoice(context,
                        selection.getSelectedPhotos(),
                        selection.getSelectedItem(),
                        true);
                totalPrice += invoice.getPrice();
                break;

            case PHOTOBOOK:
                totalPrice += Price.computePricePhotobookInner(context,
                        selection.getPhotoBookPages(),
                        selection);

                break;
        }
        return totalPrice;
    }

    public static float getTotalPrice(Context context, List<UserSelections> selection) {
        float totalPrice = 0.0f;
        // Sums each selection on its own, so print tiers are chosen per selection rather than over
        // the whole list.
        for (UserSelections s : selection) {
            totalPrice += getTotalPrice(context, s);
        }
        return totalPrice;
    }

    public static String computePricePhotobook(Context context, List<Page> pages, UserSelections selections) {
        return formatWithCurrency(context, computePricePhotobookInner(context, pages, selections), true);

    }

    /**
     * Adds the base package price, a per-page charge for pages beyond the package quantity, and
     * the cover price. The key includes the selected size and the cover id, and pages must not be
     * empty.
     */
    public static float computePricePhotobookInner(Context context, List<Page> pages, UserSelections selections) {
        Item item = selections.getSelectedItem();
        String key = PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType(), item.getSelectedSize(), selections.getCover().id());

        PackagePrice price = packagesPriceTable(context).getTable().get(key);

        boolean hasExtraPage = pages.get(pages.size() -1).isExtra();

        // One page is always left out of the count, and a trailing extra page is left out as well.
        // For example, 24 pages without an extra page count as 23, and with a package quantity of
        // 20 three pages are charged.
        int extraPages = hasExtraPage ? pages.size()-2 : pages.size()-1;

        extraPages -= price.getQuantity();

        float totalPrice = price.getPrice();

        // A page count at or below the package quantity gives zero or less, and then no charge.
        if (extraPages > 0)
            totalPrice += ((float) extraPages) * price.getExtraPricePerItem();

        totalPrice += price.getCoverPrice();

        return totalPrice;
    }

    public static String computePricePoster(Context context, UserSelections selections) {
        return formatWithCurrency(context, computePricePosterInner(context, selections), true);
    }

    /**
     * Charges the package price once per copy over all selected photos, keyed by item class and
     * selected size. Throws NullPointerException naming the key when no package matches.
     */
    public static float computePricePosterInner(Context context, UserSelections selections) {
        String id = PackagesPriceTable.getPackageKey(selections.getSelectedItem().getClass(), selections.getSelectedItem().getSelectedSize());
        PackagePrice price = Price.packagesPriceTable(context).getTable().get(id);
        int quantity = 0;
        for (Photo p : selections.getSelectedPhotos()) {
            quantity += p.getQuantity();
        }

        if (price == null) {
            throw new NullPointerException("package is null " + id);
        }

        return quantity * price.getPrice();
    }


    /**
     * Keeps the packages whose key contains the item's simple class name and returns the cheapest;
     * on a tie, the earliest in map iteration stays. At least one key must match, otherwise get(0)
     * throws.
     */
    public static PackagePrice getMinPackagePriceForItemType(Context context, Item item) {
        PackagesPriceTable currentTable = instance(context).packagesPriceTable;

        Map<String, PackagePrice> allPackagePrices = currentTable.getTable();

        List<String> priceForItem = new ArrayList<>();

        //pick only the subset of prices whose key contains the class name of the item
        String itemClassName = item.getClass().getSimpleName();

        for (String package_name : allPackagePrices.keySet()) {
            if (package_name.contains(itemClassName)) {
                priceForItem.add(package_name);
            }
        }

        List<PackagePrice> packagePrices = new ArrayList<>();

        for (String package_name : priceForItem) {
            PackagePrice p = allPackagePrices.get(package_name);
            packagePrices.add(p);
        }

        PackagePrice min = packagePrices.get(0);
        for (PackagePrice p : packagePrices) {
            if (p.getPrice() < min.getPrice()) {
                min = p;
            }

        }

        return min;
    }

    /**
     * Marks int parameters that hold a currency code; with source retention it leaves no trace at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Currency {
    }

    /**
     * Cache key under which store writes the snapshot and ensureVariabileExistence reads it.
     */
    private static final String KEY = "price";

    private static final Price instance;

    private static DecimalFormat df2 = new DecimalFormat("##.##");

    /**
     * Optional offer; when null, computeInvoice charges every copy.
     */
    private OfferFilter offer;

    /**
     * Builds the snapshot written to the cache from each part's own copy method rather than from
     * the live table, package table and offer objects.
     */
    private Price copy() {
        Price p = new Price();
        p.currency = this.currency;

        if (table != null) {
            p.table = table.copy();
        }

        if (packagesPriceTable != null) {
            p.packagesPriceTable = packagesPriceTable.copy();
        }

        if (offer != null) {
            p.offer = offer.copy();
        }
        return p;
    }

    private Price() {
    }

    /**
     * Fills only the fields that are still null from the cached snapshot, so values set in memory
     * take precedence, and an empty cache read leaves them null. It calls SharedPrefsCache.get on
     * every instance(context) call.
     */
    private static void ensureVariabileExistence(Context context) {

        if (instance == null) return;

        Price cached = SharedPrefsCache.get(context, KEY, Price.class);

        if (cached != null) {

            if (instance.offer == null) {
                instance.offer = cached.offer;
            }

            if (instance.packagesPriceTable == null) {
                instance.packagesPriceTable = cached.packagesPriceTable;
            }

            if (instance.table == null) {
                instance.table = cached.table;
            }
        }
    }

    /**
     * Called after every setter so the cache mirrors the current instance.
     */
    private static void store(Context context) {
        SharedPrefsCache.put(context, KEY, instance.copy());
    }

    private static Price instance(Context context) {
        ensureVariabileExistence(context);
        return instance;
    }

    static {
        // The single instance is created once at class initialization and never replaced; the
        // setters change its fields.
        synchronized (Price.class) {
            instance = new Price();
        }
    }
}
