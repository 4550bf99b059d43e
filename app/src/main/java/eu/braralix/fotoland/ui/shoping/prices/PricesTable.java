/*
 * Holds the PriceEntry list that Price.getPrice searches, together with the currency its prices
 * are in.
 */
package eu.braralix.fotoland.ui.shoping.prices;

import java.util.ArrayList;
import java.util.List;

public class PricesTable implements Cloneable {

    private int currency;

    List<PriceEntry> priceEntries;

    public PricesTable(int currency, List<PriceEntry> priceEntries) {
        this.currency = currency;
        this.priceEntries = priceEntries;
    }

    /**
     * Copies each entry through PriceEntry.copy into a new list.
     */
    public PricesTable copy() {
        List<PriceEntry> elements = new ArrayList<>();
        for (PriceEntry e : priceEntries) {
            elements.add(e.copy());
        }

        return new PricesTable(currency, elements);
    }

    /**
     * Converts each entry and records the new currency; a call with the current currency does
     * nothing.
     */
    public void updateTableForCurrency(int currency) {

        if (this.currency == currency) {
            return;
        }

        for (PriceEntry e : priceEntries) {
            e.updatePricesForCurrency(currency);
        }

        this.currency = currency;
    }
}
