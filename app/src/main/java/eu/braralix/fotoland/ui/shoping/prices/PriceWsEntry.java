/*
 * Holds one price row mapped by Gson: the four annotated fields read JSON keys that differ from
 * their Java names, and the rest match by field name. The accessors only read and write fields,
 * with no checks or conversion.
 */
package eu.braralix.fotoland.ui.shoping.prices;

import com.google.gson.annotations.SerializedName;

/**
 * One price row as received. Format, paper and size stay raw strings; nothing here turns them into
 * Size or Paper objects. Unset amounts read as 0, and minQuantity is a whole count.
 */
public class PriceWsEntry {
    /**
     * Filled from the JSON key min_qty; no range is enforced, so zero or negative values pass
     * through unchanged.
     */
    @SerializedName("min_qty")
    private int minQuantity;
    @SerializedName("extra_page")
    private float extraPage;
    @SerializedName("option_cover_hard")
    private float optionCoverHard;
    @SerializedName("option_cover_leather")
    private float optionCoverLeather;

    /**
     * Unannotated fields from here on are matched to JSON keys spelled exactly like the field, so
     * renaming one breaks parsing.
     */
    private String format;

    private String paper;

    /**
     * Kept as a float, so an amount such as 0.1 is held only approximately.
     */
    private float price;

    private String size;

    public float getExtraPage() {
        return extraPage;
    }

    public String getFormat() {
        return format;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public float getOptionCoverHard() {
        return optionCoverHard;
    }

    public float getOptionCoverLeather() {
        return optionCoverLeather;
    }

    public String getPaper() {
        return paper;
    }

    public float getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public void setExtraPage(float extraPage) {
        this.extraPage = extraPage;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setOptionCoverHard(float optionCoverHard) {
        this.optionCoverHard = optionCoverHard;
    }

    public void setOptionCoverLeather(float optionCoverLeather) {
        this.optionCoverLeather = optionCoverLeather;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
