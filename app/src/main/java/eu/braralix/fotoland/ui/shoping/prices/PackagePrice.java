/*
 * Price record without setters. copy builds a new instance with the same four values, which
 * PackagesPriceTable.copy uses so that a copied table shares no records.
 */
package eu.braralix.fotoland.ui.shoping.prices;

/**
 * Price of a package (square or vintage prints, a photobook with one cover, one poster copy): its
 * price for the first quantity items or pages, the price of each one above, and the cover's price.
 */
public class PackagePrice {

    private float price;
    private int quantity;
    private float extraPricePerItem;
    private float coverPrice;

    /**
     * Example: PackagePrice(50, 20, 2, 15) reads as 20 items or pages for 50, then 2 for each one
     * above 20, and 15 for the cover.
     */
    public PackagePrice(float price, int quantity, float extraPricePerItem, float coverPrice) {
        this.price = price;
        this.quantity = quantity;
        this.extraPricePerItem = extraPricePerItem;
        this.coverPrice = coverPrice;
    }

    public PackagePrice copy() {
        return new PackagePrice(price, quantity, extraPricePerItem, coverPrice);
    }

    public float getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getExtraPricePerItem() {
        return extraPricePerItem;
    }

    public float getCoverPrice() {
        return coverPrice;
    }
}
