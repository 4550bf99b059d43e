/*
 * The reply to getProductsAndPrices, filled only by Gson parsing, so either list is null when the
 * server leaves it out.
 */
package eu.braralix.fotoland.network.responses;

import eu.braralix.fotoland.ui.shoping.prices.PriceProduct;

import java.util.List;

/**
 * The packaged products with their price rows, and the per-photo price lines of the prints.
 */
public class GetProductsAndPricesResponse extends BaseResponse {

    private List<PriceProduct> products;
    private List<String> prices;

    public List<PriceProduct> getProducts() {
        return products;
    }

    public List<String> getPrices() {
        return prices;
    }
}
