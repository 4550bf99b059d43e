/*
 * One price row for a size and paper pair, holding unit prices in one currency keyed by minimum
 * order quantity. fromString parses rows from tab-separated lines, and match picks a row for a
 * photo. priceForQuantity prices the row, and updatePricesForCurrency converts it in place when
 * the table currency changes.
 */
package eu.braralix.fotoland.ui.shoping.prices;

import android.support.v4.util.SparseArrayCompat;

import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

public class PriceEntry {

    /**
     * Keys are minimum quantities; SparseArrayCompat keeps them sorted in ascending order, which
     * priceForQuantity relies on.
     */
    private SparseArrayCompat<Float> priceMapToMinQuantity;

    private Size size;

    private Paper paper;

    private int currency;

    /**
     * Clones the paper, the size and the price map, so all three must be set.
     */
    public PriceEntry copy() {
        PriceEntry entry = new PriceEntry();
        entry.currency = currency;
        entry.paper = paper.clone();
        entry.size = size.clone();
        entry.priceMapToMinQuantity = priceMapToMinQuantity.clone();
        return entry;
    }

    public int getCurrency() {
        return currency;
    }

    public Paper getPaper() {
        return paper;
    }

    public SparseArrayCompat<Float> getPriceMapToMinQuantity() {
        return priceMapToMinQuantity;
    }

    public Size getSize() {
        return size;
    }

    /**
     * Example with tiers 1, 100, 250, 500 and 1000: quantity 300 stops at 500 and uses 250, and a
     * quantity of 0 or below keeps key 1.
     */
    public float priceForQuantity(int quantity) {
        // the price of the highest minimum quantity not above the requested quantity
        int key = 1;
        for (int i = 0; i < priceMapToMinQuantity.size(); ++i) {
            int minQuantity = priceMapToMinQuantity.keyAt(i);
            if (minQuantity > quantity) {
                break;
            }
            key = minQuantity;
        }
        return priceMapToMinQuantity.get(key);
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public void setPriceMapToMinQuantity(SparseArrayCompat<Float> priceMapToMinQuantity) {
        this.priceMapToMinQuantity = priceMapToMinQuantity;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void updatePricesForCurrency(int currency) {
        if (this.currency == currency) {
            return;
        }

        for (int i = 0; i < priceMapToMinQuantity.size(); ++i) {

            int key = priceMapToMinQuantity.keyAt(i);

            // Calling append on a key that is not above the last key replaces its value like put,
            // so the map keeps its size and order during the loop.
            priceMapToMinQuantity.append(key, Currency.convert(
                    priceMapToMinQuantity.get(key),
                    this.currency, currency)
            );
        }

        this.currency = currency;
    }

    public static boolean match(PriceEntry e, Item item, Photo p) {
        // A size or paper set on the photo overrides the item's selection.
        Size size = p.getSize() != null ? p.getSize() : item.getSelectedSize();
        Paper paper = p.getPaper() != null ? p.getPaper() : item.getSelectedPaper();

        return e.size.equalsIgnoreIcon(size) && e.paper.equalsOnlyId(paper);
    }

    public static PriceEntry fromString(String priceLine, int currency) {

        // Expects at least seven tab-separated fields: size, paper, then prices for minimum
        // quantities 1, 100, 250, 500 and 1000. Fewer fields or a non-numeric price throw.
        String[] fields = priceLine.split("\t");
        PriceEntry entry = new PriceEntry();
        entry.currency = currency;
        entry.size = Size.Companion.from(fields[0]);
        entry.paper = Paper.from(fields[1]);

        entry.priceMapToMinQuantity = new SparseArrayCompat<>();
        entry.priceMapToMinQuantity.put(1, Float.parseFloat(fields[2]));
        entry.priceMapToMinQuantity.put(100, Float.parseFloat(fields[3]));
        entry.priceMapToMinQuantity.put(250, Float.parseFloat(fields[4]));
        entry.priceMapToMinQuantity.put(500, Float.parseFloat(fields[5]));
        entry.priceMapToMinQuantity.put(1000, Float.parseFloat(fields[6]));

        return entry;
    }
}
