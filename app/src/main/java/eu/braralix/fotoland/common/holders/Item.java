/*
 * Describes one product variant as a Serializable holder. A subclass fills in the name, icon,
 * papers, sizes, ratio and other fields. Screens read these and store the user's paper, size and
 * format through the setters. Sizes come from parseSizes, which prefers the server's list keyed by
 * the subclass's simple name and falls back to the subclass's fixed getAvailableSizes.
 * getSquareSizes and getRectangularSizes split mSizes once it is filled, and getCreateIntent turns
 * the stored class name into an intent for the next screen.
 */
package eu.braralix.fotoland.common.holders;

import android.content.Context;
import android.content.Intent;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;
import eu.braralix.fotoland.ui.shoping.prices.Price;
import eu.braralix.fotoland.util.MiscUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One orderable kind of a product (e.g. regular prints), with the papers and sizes it offers and
 * the user's choice among them.
 */
public abstract class Item implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Width-to-height pairs. Regular is {2, 3}, while square and vintage share {1, 1}.
     */
    protected static final int[] REGULAR_RATIO = {2, 3};
    protected static final int[] SQUARE_RATIO = {1, 1};
    protected static final int[] VINTAGE_RATIO = {1, 1};
    protected static final int[] NO_RATIO = {0, 0};

    protected String mName;
    protected int mIconRes;
    protected ItemType mItemType;
    protected ArrayList<Paper> mPapers;
    protected ArrayList<Size> mSizes;
    protected Paper mSelectedPaper;
    protected Size mSelectedSize;
    protected int[] mItemCustomRatio;
    protected int mRequiredNumberOfPhotos;
    /** Class name of the screen that follows the photo selection. */
    protected String createIntent;
    protected String offerDescription;
    protected String yellowButtonText;
    protected ArrayList<PosterFormat> formats;
    protected PosterFormat selectedFormat;
    /**
     * Maps each cover to the colours offered for it; availableCovers lists the covers themselves.
     */
    protected HashMap<Cover, List<CoverColor>> availableColors;
    protected ArrayList<Cover> availableCovers;

    @Override
    public abstract Item clone();

    protected abstract ArrayList<Paper> getAvailablePapers(Context context);

    protected abstract ArrayList<Size> getAvailableSizes(Context context);

    /**
     * The sizes the server lists for this item class, or the fixed ones when it lists none.
     */
    protected ArrayList<Size> parseSizes(Context context, AvailableSizes availableSizes) {
        // The key is the runtime class's simple name, for example ItemPrintRegular, so each
        // subclass gets its own entry. A missing key gives null, which leads to the fallback.
        ArrayList<Size> sizes = availableSizes.getSizesMap().get(getClass().getSimpleName());
        // The server list is copied, so changing this item's sizes leaves the shared map
        // untouched.
        return sizes != null ? new ArrayList<>(sizes) : getAvailableSizes(context);
    }

    protected String getYellowText(Context context) {
        // Puts the price that Price.getMinPackagePriceForItemType gives for this item, with
        // currency added by Price.addCurrency, into the R.string.from text.
        return context.getString(R.string.from, Price.addCurrency(context, Price.getMinPackagePriceForItemType(context, this).getPrice()));
    }

    protected ArrayList<Size> getSquareSizes() {
        ArrayList<Size> sizes = new ArrayList<>();
        // Reads mSizes, so the sizes must be filled first; if mSizes is null this throws
        // NullPointerException.
        for (Size size : mSizes) {
            if (size.isSquare()) sizes.add(size);
        }
        return sizes;
    }

    protected ArrayList<Size> getRectangularSizes() {
        ArrayList<Size> sizes = new ArrayList<>();
        for (Size size : mSizes) {
            if (!size.isSquare()) sizes.add(size);
        }
        return sizes;
    }

    public Intent getCreateIntent(Context context) {
        // With no class name there is no next screen and the result is null, so callers must check
        // for null before starting it.
        return createIntent == null ? null : new Intent().setClassName(context, createIntent);
    }

    /**
     * The reduced ratio of the given size, e.g. 10x15 gives {2, 3}; without a size, the item's ratio.
     */
    public int[] getItemRatioBasedOnSelectedSize(Size size) {
        // Passes the float sides straight to toReducedRatio. A null size falls back to the item's
        // fixed ratio.
        return size == null ? getItemCustomRatio() : MiscUtils.toReducedRatio(size.getWidth(), size.getHeight());
    }

    public int[] getItemCustomRatio() {
        return mItemCustomRatio;
    }

    public String getSizeActivityTitle() {
        // Returns null here; a subclass can override it to give the size screen a title.
        return null;
    }

    public String getName() {
        return mName;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public ItemType getItemType() {
        return mItemType;
    }

    public ArrayList<Paper> getPapers() {
        return mPapers;
    }

    public ArrayList<Size> getSizes() {
        return mSizes;
    }

    public Paper getSelectedPaper() {
        return mSelectedPaper;
    }

    public void setSelectedPaper(Paper selectedPaper) {
        mSelectedPaper = selectedPaper;
    }

    public Size getSelectedSize() {
        return mSelectedSize;
    }

    public void setSelectedSize(Size selectedSize) {
        mSelectedSize = selectedSize;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getYellowButtonText() {
        return yellowButtonText;
    }

    public ArrayList<PosterFormat> getFormats() {
        return formats;
    }

    public PosterFormat getSelectedFormat() {
        return selectedFormat;
    }

    public void setSelectedFormat(PosterFormat selectedFormat) {
        this.selectedFormat = selectedFormat;
    }

    public HashMap<Cover, List<CoverColor>> getAvailableColors() {
        return availableColors;
    }

    public ArrayList<Cover> getAvailableCovers() {
        return availableCovers;
    }
}
