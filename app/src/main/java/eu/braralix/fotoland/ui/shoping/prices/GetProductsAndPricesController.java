/*
 * Fetches one response for the account and turns it into two price tables and a map of sizes per
 * item. It installs the tables in Price before telling the listener. Call setListener, then start;
 * onDestroy drops the listener and cancels the call. Regular print lines become PriceEntry rows,
 * and product rows become PackagePrice entries keyed through PackagesPriceTable.
 */
package eu.braralix.fotoland.ui.shoping.prices;

import android.content.Context;

import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.items.ItemCanvasMattPoster;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookLandscape;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookPortrait;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookSquare;
import eu.braralix.fotoland.common.holders.items.ItemPrintRegular;
import eu.braralix.fotoland.common.holders.items.ItemPrintSquare;
import eu.braralix.fotoland.common.holders.items.ItemPrintVintage;
import eu.braralix.fotoland.common.holders.items.ItemSatinPoster;
import eu.braralix.fotoland.common.log.AppLogger;
import eu.braralix.fotoland.core.api.ApiManager;
import eu.braralix.fotoland.core.network.ApiCallback;
import eu.braralix.fotoland.network.responses.GetProductsAndPricesResponse;
import eu.braralix.fotoland.ui.shoping.checkout.holders.BaseUserIdRequest;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the products and prices from the shop server, fills Price with them and hands on the sizes
 * each item is sold in. A failed load is only logged: the listener hears of successes alone.
 * Product ids are the order's product types: 2 photobook, 3 poster, 4 square prints, 5 vintage
 * prints; the regular prints come as tab-separated price lines.
 */
public class GetProductsAndPricesController {

    private final Context context;
    private final String accountId;
    /**
     * Cleared by onDestroy and checked for null in onResponse. A response that still arrives fills
     * the prices but is not reported.
     */
    private GetProductsAndPricesListener listener;
    /**
     * Kept only so that onDestroy can cancel it; each start overwrites it.
     */
    private Call<GetProductsAndPricesResponse> call;

    public GetProductsAndPricesController(Context context, String accountId) {
        this.context = context;
        this.accountId = accountId;
    }

    public void setListener(GetProductsAndPricesListener listener) {
        this.listener = listener;
    }

    public void start() {
        call = ApiManager.getInstance().getService()
                .getProductsAndPrices(new BaseUserIdRequest("getProductsAndPrices", accountId));
        call.enqueue(new ApiCallback<GetProductsAndPricesResponse>() {
            @Override
            public void onResponse(Call<GetProductsAndPricesResponse> call, Response<GetProductsAndPricesResponse> response) {
                // Retrofit gives a null body for non-2xx replies. Those are only logged with the
                // HTTP code, and the tables are left as they were.
                if (response.body() == null) {
                    AppLogger.logMessage("products and prices: HTTP " + response.code());
                    return;
                }
                AvailableSizes availableSizes = fillPrices(response.body());
                if (listener != null) {
                    listener.onSuccess(availableSizes);
                }
            }
        });
    }

    public void onDestroy() {
        listener = null;
        if (call != null) {
            call.cancel();
        }
    }

    private AvailableSizes fillPrices(GetProductsAndPricesResponse body) {
        // Keyed by the item's simple name, for example "ItemPrintRegular", each holding its sizes
        // in first-seen order.
        Map<String, ArrayList<Size>> sizes = new HashMap<>();
        List<PriceEntry> entries = new ArrayList<>();
        for (String line : body.getPrices()) {
            // Each regular price line is read in lei, and its size is listed under
            // ItemPrintRegular.
            PriceEntry entry = PriceEntry.fromString(line, Currency.RON);
            entries.add(entry);
            addSize(sizes, ItemPrintRegular.class, entry.getSize());
        }

        PackagesPriceTable packages = new PackagesPriceTable();
        Map<String, PackagePrice> table = packages.getTable();
        for (PriceProduct product : body.getProducts()) {
            for (PriceWsEntry row : product.getPrices()) {
                Size size = Size.Companion.from(row.getSize());
                // The product id decides the item class and the shape of the key; each row also
                // adds its size to that item's list.
                switch (product.getProductID()) {
                    case 2: {
                        // LANDSCAPE and PORTRAIT pick their own book class; any other type falls
                        // to the square book.
                        ItemType type = ItemType.from(row.getFormat());
                        Class<? extends Item> item = type == ItemType.LANDSCAPE ? ItemPhotobookLandscape.class
                                : type == ItemType.PORTRAIT ? ItemPhotobookPortrait.class : ItemPhotobookSquare.class;
                        // A book holds min_qty pages; each cover is its own package.
                        table.put(PackagesPriceTable.getPackageKey(item, type, size, "soft"),
                                new PackagePrice(row.getPrice(), row.getMinQuantity(), row.getExtraPage(), 0));
                        // Same base price, page count and extra page price as the soft cover; only
                        // the cover price differs, taken from the row's hard option.
                        table.put(PackagesPriceTable.getPackageKey(item, type, size, "hard"),
                                new PackagePrice(row.getPrice(), row.getMinQuantity(), row.getExtraPage(), row.getOptionCoverHard()));
                        table.put(PackagesPriceTable.getPackageKey(item, type, size, "eco leather"),
                                new PackagePrice(row.getPrice(), row.getMinQuantity(), row.getExtraPage(), row.getOptionCoverLeather()));
                        addSize(sizes, item, size);
                        break;
                    }
                    case 3: {
                        // Paper "satin" gives the satin poster; any other paper, null included,
                        // gives the canvas matt poster.
                        Class<? extends Item> item = "satin".equals(row.getPaper()) ? ItemSatinPoster.class : ItemCanvasMattPoster.class;
                        // Posters are keyed by class and size only, with a fixed quantity of 1 and
                        // no extra or cover price.
                        table.put(PackagesPriceTable.getPackageKey(item, size), new PackagePrice(row.getPrice(), 1, 0, 0));
                        addSize(sizes, item, size);
                        break;
                    }
                    default: {
                        // Reached for every id other than 2 and 3: 4 means square prints, and any
                        // other id is treated as vintage.
                        Class<? extends Item> item = product.getProductID() == 4 ? ItemPrintSquare.class : ItemPrintVintage.class;
                        ItemType type = product.getProductID() == 4 ? ItemType.SQUARE : ItemType.VINTAGE;
                        PackagePrice price = new PackagePrice(row.getPrice(), row.getMinQuantity(), row.getExtraPage(), 0);
                        // The item's first row is also its package as a whole.
                        if (!table.containsKey(PackagesPriceTable.getPackageKey(item, type))) {
                            table.put(PackagesPriceTable.getPackageKey(item, type), price);
                        }
                        // For an item's first row, the same PackagePrice object is stored under
                        // both keys. PackagesPriceTable.copy later gives each key its own copy.
                        table.put(PackagesPriceTable.getPackageKey(item, type, size), price);
                        addSize(sizes, item, size);
                    }
                }
            }
        }
        // Regular print prices and package prices go to Price through separate setTable calls.
        Price.setTable(context, new PricesTable(Currency.RON, entries));
        Price.setTable(context, packages);
        return new AvailableSizes(sizes);
    }

    private static void addSize(Map<String, ArrayList<Size>> sizes, Class<? extends Item> item, Size size) {
        ArrayList<Size> list = sizes.get(item.getSimpleName());
        if (list == null) {
            list = new ArrayList<>();
            sizes.put(item.getSimpleName(), list);
        }
        // contains relies on Size equality, so a size repeated across rows or formats is listed
        // only once.
        if (!list.contains(size)) {
            list.add(size);
        }
    }

    public interface GetProductsAndPricesListener {
        /**
         * Called once per successful start, after Price already holds the new tables.
         */
        void onSuccess(AvailableSizes availableSizes);
    }
}
