/*
 * Exercises Price's totals and invoices against small hand-filled tables: one tiered prints row,
 * square photobook packages in soft and hard cover, a satin poster package and a square print
 * package. fillTables runs before every test and replaces the tables and clears any offer, because
 * Price keeps them in a static instance that outlives a single test. The helpers build selections
 * of 10x15 glossy photos. Each test then checks one pricing rule with figures that can be worked
 * out by hand from the table values.
 */
package eu.braralix.fotoland.ui.shoping.prices;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.filter.OfferFilter;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookSquare;
import eu.braralix.fotoland.common.holders.items.ItemPrintSquare;
import eu.braralix.fotoland.common.holders.items.ItemSatinPoster;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.products.ProductPrints;
import eu.braralix.fotoland.ui.photobook.display.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Prices through Price, with its tables filled as GetProductsAndPricesController fills them. */
@RunWith(RobolectricTestRunner.class)
public class PriceTest {

    /**
     * Robolectric's application supplies the Context that every Price and item call here needs.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Size s20 = Size.Companion.from("20x20"), s30x40 = Size.Companion.from("30x40");
    private AvailableSizes sizes;

    @Before
    public void fillTables() {
        // One prints row for 10x15 glossy, tab-separated like a line of prices.tsv, with one price
        // per column under the 1+, 100+, 250+, 500+ and 1000+ headings of the server's price page;
        // the tests use 1.5 and 1.2.
        Price.setTable(context, new PricesTable(0, Collections.singletonList(PriceEntry.fromString("10x15\tglossy\t1.5\t1.2\t1\t0.9\t0.8", 0))));
        PackagesPriceTable packages = new PackagesPriceTable();
        for (String cover : Arrays.asList("soft", "hard")) {
            // Each item kind has its own key shape: photobooks by class, type, size and cover,
            // posters by class and size, square prints by class and type; the hard cover adds 30
            // and the soft one adds nothing.
            packages.getTable().put(PackagesPriceTable.getPackageKey(ItemPhotobookSquare.class, ItemType.SQUARE, s20, cover), new PackagePrice(100, 20, 2.5f, cover.equals("soft") ? 0 : 30));
        }
        packages.getTable().put(PackagesPriceTable.getPackageKey(ItemSatinPoster.class, s30x40), new PackagePrice(45, 1, 0, 0));
        packages.getTable().put(PackagesPriceTable.getPackageKey(ItemPrintSquare.class, ItemType.SQUARE), new PackagePrice(20, 10, 1.5f, 0));
        Price.setTable(context, packages);
        // Clears the offer that offerMakesOneCopyFreeForTheFirstMatchingPhotos sets, since Price
        // keeps it from one test to the next.
        Price.setOffer(context, null);
        // Sizes are keyed by simple class name; ItemPrintSquare gets no entry, and its package key
        // carries no size either.
        HashMap<String, ArrayList<Size>> map = new HashMap<>();
        map.put("ItemPhotobookSquare", new ArrayList<>(Collections.singletonList(s20)));
        map.put("ItemSatinPoster", new ArrayList<>(Collections.singletonList(s30x40)));
        sizes = new AvailableSizes(map);
    }

    /**
     * Every photo matches the only prints row, 10x15 on glossy, and quantity is its number of
     * copies.
     */
    private static Photo photo(int quantity) {
        Photo photo = new Photo();
        photo.setSize(Size.Companion.from("10x15"));
        photo.setPaper(Paper.from("glossy"));
        photo.setQuantity(quantity);
        return photo;
    }

    private UserSelections selection(Item item, Photo... photos) {
        UserSelections selection = new UserSelections(1);
        selection.setSelectedProduct(new ProductPrints(context, sizes));
        // Index 1 of the ProductPrints items is the regular print, the same item PpiCheckerTest
        // uses; pass an item to price something else.
        selection.setSelectedItem(item == null ? selection.getSelectedProduct().getItems().get(1) : item);
        selection.getSelectedPhotos().addAll(Arrays.asList(photos));
        return selection;
    }

    @Test
    public void printsCostTheTierOfTheWholeOrderPerCopy() {
        // 1 + 2 = 3 copies at 1.5 give 4.5, and 60 + 40 = 100 copies reach the 1.2 column, 100 ×
        // 1.2 = 120, so the tier follows the order's total copies, not each photo's.
        assertEquals(4.5f, Price.getTotalPrice(context, selection(null, photo(1), photo(2))), 0.001);
        assertEquals(120f, Price.getTotalPrice(context, selection(null, photo(60), photo(40))), 0.001);
    }

    @Test
    public void theCurrencySetAtStartKeepsTheCachedTables() throws Exception {
        // As after a restart: the tables are only in the cache when App.onCreate sets the currency.
        Object price = ReflectionHelpers.getStaticField(Price.class, "instance");
        // The names instance, table and packagesPriceTable are read by reflection, so renaming
        // them in Price breaks this test only when it runs, not when it compiles.
        ReflectionHelpers.setField(price, "table", null);
        ReflectionHelpers.setField(price, "packagesPriceTable", null);
        // With both fields cleared, the 4.5 below can only come from what setCurrency loads for
        // currency 0.
        Price.setCurrency(context, 0);

        assertEquals(4.5f, Price.getTotalPrice(context, selection(null, photo(1), photo(2))), 0.001);
    }

    @Test
    public void offerMakesOneCopyFreeForTheFirstMatchingPhotos() {
        // DEFAULT_FILTER is shared, so this count of 2 stays on it for later tests; fillTables
        // only removes the filter from Price.
        OfferFilter.DEFAULT_FILTER.setCount(2);
        Price.setOffer(context, OfferFilter.DEFAULT_FILTER);
        UserSelections selection = selection(null, photo(3), photo(1), photo(2));

        Invoice invoice = Price.computeInvoice(context, selection.getSelectedPhotos(), selection.getSelectedItem(), true);

        // 3 + 1 + 2 = 6 copies, and the first two photos each lose one copy, which leaves 4 × 1.5
        // = 6.
        assertEquals(6f, invoice.getPrice(), 0.001);
        assertEquals(2, invoice.getFreePhotos());
        assertEquals("6 lei", invoice.getPriceWithCurrency());
    }

    @Test
    public void squarePrintsCostThePackagePlusExtraPrints() {
        Photo[] photos = new Photo[13];
        for (int i = 0; i < photos.length; i++) photos[i] = photo(1);
        UserSelections selection = selection(new ItemPrintSquare(context, sizes), photos);

        // 20 for the package of 10, plus 3 extra prints at 1.5, gives 24.5.
        assertEquals(24.5f, Price.getTotalPrice(context, selection), 0.001);
    }

    @Test
    public void photobookCostsPackagePlusExtraPagesPlusCover() {
        ItemPhotobookSquare book = new ItemPhotobookSquare(context, sizes);
        // 20x20 is the only size AvailableSizes gives ItemPhotobookSquare, so the 20x20 packages
        // apply.
        book.setSelectedSize(book.getSizes().get(0));
        UserSelections selection = new UserSelections(2);
        selection.setSelectedItem(book);
        // Cover index 1 is taken as the hard one; only its 30 makes the asserted total add up.
        selection.setCover(book.getAvailableCovers().get(1));
        List<Page> pages = new ArrayList<>();
        for (int i = 0; i < 24; i++) pages.add(new Page(i));
        pages.add(new Page(true));

        // 137.5 is the 100 package, plus 30 for the hard cover, plus 7.5, which is three pages at
        // 2.5 beyond what the package includes.
        assertEquals(137.5f, Price.computePricePhotobookInner(context, pages, selection), 0.001);
    }

    @Test
    public void posterCostsCopiesTimesPackagePrice() {
        ItemSatinPoster poster = new ItemSatinPoster(context, sizes);
        poster.setSelectedSize(s30x40);
        UserSelections selection = new UserSelections(3);
        selection.setSelectedItem(poster);
        selection.getSelectedPhotos().add(photo(2));

        // Two copies of the 45 poster package give 90, formatted with the lei currency as in the
        // offer test.
        assertEquals("90 lei", Price.computePricePoster(context, selection));
    }
}
