/*
 * Immutable result holder: the caller computes every value, both price strings included, and this
 * class only hands them back.
 */
package eu.braralix.fotoland.ui.shoping.prices;

/**
 * The total of a print order, as Price.computeInvoice works it out.
 */
public class Invoice {

    private final float price;
    /**
     * Formatting is done by the caller; no conversion between the float and the strings happens
     * here.
     */
    private final String priceAsStringNoCurrency;
    private final String priceWithCurrency;
    private final int totalQuantity;
    /** Number of photos the offer was applied to. */
    private final int freePhotos;

    public Invoice(float price, String priceAsStringNoCurrency, String priceWithCurrency, int totalQuantity, int freePhotos) {
        this.price = price;
        this.priceAsStringNoCurrency = priceAsStringNoCurrency;
        this.priceWithCurrency = priceWithCurrency;
        this.totalQuantity = totalQuantity;
        this.freePhotos = freePhotos;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceAsStringNoCurrency() {
        return priceAsStringNoCurrency;
    }

    public String getPriceWithCurrency() {
        return priceWithCurrency;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getFreePhotos() {
        return freePhotos;
    }

    /**
     * True only for a positive count; zero means no photo got the offer.
     */
    public boolean areFreePhotosAvailable() {
        return freePhotos > 0;
    }
}
