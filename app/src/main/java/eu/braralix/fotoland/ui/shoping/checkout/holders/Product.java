/*
 * Base of the order products, holding a fixed type code and a price. The price stays null until
 * setPrice parses it from formatted text without a currency.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import com.google.gson.annotations.SerializedName;

import eu.braralix.fotoland.ui.shoping.prices.Price;

public abstract class Product {
    private final int type;
    /**
     * Gson writes this field under the name "price".
     */
    @SerializedName("price")
    private Float priceFloat;

    public Product(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public final void setPrice(String price) {
        this.priceFloat = Price.parseFormatedNoCurrency(price);
    }
}
