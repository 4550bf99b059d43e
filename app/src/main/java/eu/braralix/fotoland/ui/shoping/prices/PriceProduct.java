/*
 * Holds a product's id, name, prints credit, price and list of PriceWsEntry prices, with a getter
 * and a setter for each field.
 */
package eu.braralix.fotoland.ui.shoping.prices;

import com.google.gson.Gson;

import java.util.List;

public class PriceProduct {

    private int productID;
    private String productName;
    private float printsCredit;
    private float price;
    private List<PriceWsEntry> prices;

    @Override
    public String toString() {
        // Serializes every field, including the prices list, to JSON with a new Gson instance on
        // each call.
        return new Gson().toJson(this);
    }

    public float getPrice() {
        return price;
    }

    public List<PriceWsEntry> getPrices() {
        return prices;
    }

    public float getPrintsCredit() {
        return printsCredit;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPrices(List<PriceWsEntry> prices) {
        this.prices = prices;
    }

    public void setPrintsCredit(float printsCredit) {
        this.printsCredit = printsCredit;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
