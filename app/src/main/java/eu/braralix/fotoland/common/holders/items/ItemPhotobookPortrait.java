/*
 * Defines a portrait photobook product with the same structure as the landscape one. It has a
 * single matte paper, and its sizes are parsed from the given AvailableSizes and then passed
 * through PhotobookSizeHelper with the small square book drawable. It offers soft, hard and
 * leather covers, and only the leather cover has a colour list. It builds a starting-price text
 * and a custom-size screen title from its localized name. Its ratio falls back to SQUARE_RATIO
 * until a size is selected.
 */
package eu.braralix.fotoland.common.holders.items;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Cover;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.ui.photobook.display.ActivityDisplayPhotobook;
import eu.braralix.fotoland.ui.photobook.display.ColorPalette;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;
import eu.braralix.fotoland.ui.shoping.prices.Price;
import eu.braralix.fotoland.util.PhotobookSizeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ItemPhotobookPortrait extends Item implements Serializable {
    private static final long serialVersionUID = -4314443101924423843L;
    /**
     * Set at the end of the constructor to the custom-size string formatted with the lower-cased
     * portrait name.
     */
    private String sizeActivityTitle;

    public ItemPhotobookPortrait(Context context, AvailableSizes availableSizes) {
        mIconRes = R.drawable.book_portrait_option;
        mItemType = ItemType.PORTRAIT;
        mName = context.getString(R.string.name_item_portrait);
        mItemCustomRatio = SQUARE_RATIO;
        mPapers = getAvailablePapers(context);
        // The overridden parseSizes below runs here, during construction, before sizeActivityTitle
        // is assigned; it does not read that field.
        mSizes = parseSizes(context, availableSizes);
        createIntent = ActivityDisplayPhotobook.class.getName();

        availableColors = new HashMap<>();
        availableCovers = new ArrayList<>();

        availableCovers.add(new Cover(Cover.COVER_SOFT,
                context.getString(R.string.cover_soft),
                context.getString(R.string.cover_soft)));
        availableCovers.add(new Cover(Cover.COVER_HARD,
                context.getString(R.string.cover_hard),
                context.getString(R.string.cover_hard_dialog)));

        Cover cover = new Cover(Cover.COVER_LEATHER,
                context.getString(R.string.cover_leather),
                context.getString(R.string.cover_leather_dialog));

        availableCovers.add(cover);

        // The value is a singleton list holding one default palette colour for the leather cover.
        // The soft and hard covers are left without a map entry.
        availableColors.put(cover, Collections.singletonList(ColorPalette
                .defaultColor(context)));

        // Runs after papers, sizes and covers are assigned, and passes this with a soft cover to
        // the price lookup. The resulting price is wrapped in the localized "from" string.
        yellowButtonText = context.getString(R.string.from, Price.addCurrency(context,
                Price.getPackagePrice(context, this, 0, Cover.COVER_SOFT)
                        .getPrice()));

        sizeActivityTitle = context.getString(R.string.custom_book_size,
                context.getString(R.string.name_item_portrait).toLowerCase());
    }

    @Override public Item clone() {
        return this;
    }

    @Override
    protected ArrayList<Paper> getAvailablePapers(Context context) {
        ArrayList<Paper> availablePapers = new ArrayList<>();
        availablePapers
                .add(new Paper("Matte", 0, "Matte", Paper.PaperType.MATTE));

        return availablePapers;
    }

    @Override
    protected ArrayList<Size> getAvailableSizes(Context context) {
        ArrayList<Size> sizes = new ArrayList<Size>();

        // Each size reads one resource for both sides, giving cm_20 by cm_20 and cm_30 by cm_30.
        // This list is not what the shown constructor stores.
        sizes.add(new Size(R.drawable.square_book_small,
                context.getResources().getInteger(R.integer.cm_20),
                context.getResources().getInteger(R.integer.cm_20)));
        sizes.add(new Size(R.drawable.square_book_large,
                context.getResources().getInteger(R.integer.cm_30),
                context.getResources().getInteger(R.integer.cm_30)));

        return sizes;
    }

    @Override
    public int[] getItemCustomRatio() {
        // Without a selection the SQUARE_RATIO array is returned. With one, the float sides are
        // truncated, so a selected size of 20.0 by 20.0 yields {20, 20}.
        if (mSelectedSize == null) {
            return mItemCustomRatio;
        }

        return new int[] {(int) mSelectedSize.getWidth(),
                (int) mSelectedSize.getHeight()
        };
    }

    @Override
    public String getSizeActivityTitle() {
        return sizeActivityTitle;
    }

    @Override
    protected ArrayList<Size> parseSizes(Context context,
                                         AvailableSizes availableSizes) {
        // The list built by the parent is changed in place by adjustSizes and returned as the same
        // object.
        ArrayList<Size> sizes = super.parseSizes(context,
                availableSizes);
        PhotobookSizeHelper
                .adjustSizes(sizes, R.drawable.square_book_small);
        return sizes;
    }
}
