/*
 * Defines a landscape photobook product. The constructor sets the icon, type, name and a single
 * matte paper, plus sizes parsed from the given AvailableSizes and then passed through
 * PhotobookSizeHelper. It names ActivityDisplayPhotobook as the screen to open and offers soft,
 * hard and leather covers. The yellow-button text formats, with currency, a package price looked
 * up for this item with a soft cover. Once a size is selected, getItemCustomRatio follows that
 * size instead of NO_RATIO.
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

public class ItemPhotobookLandscape extends Item implements Serializable {
    private static final long serialVersionUID = 8503182147610735934L;
    /**
     * Title for the custom-size screen, built in the constructor from the item's localized name in
     * lower case.
     */
    private String sizeActivityTitle;

    public ItemPhotobookLandscape(Context context, AvailableSizes availableSizes) {
        mIconRes = R.drawable.photobook_landscape;
        mItemType = ItemType.LANDSCAPE;
        mName = context.getString(R.string.name_item_landscape);
        mItemCustomRatio = NO_RATIO;
        mPapers = getAvailablePapers(context);
        // The parent builds these from availableSizes, and the override below adjusts them
        // afterwards.
        mSizes = parseSizes(context, availableSizes);
        createIntent = ActivityDisplayPhotobook.class.getName();

        availableColors = new HashMap<>();
        availableCovers = new ArrayList<>();

        // The soft cover uses one string for both its name and its dialog text, while the hard and
        // leather covers have separate dialog strings.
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

        // Only the leather cover gets an entry, holding a single default colour. Lookups for the
        // soft or hard cover return null from this HashMap.
        availableColors.put(cover, Collections.singletonList(ColorPalette
                .defaultColor(context)));

        // this is passed before the constructor finishes. mSizes and availableCovers are already
        // set here, but sizeActivityTitle is still null.
        yellowButtonText = context.getString(R.string.from, Price.addCurrency(context,
                Price.getPackagePrice(context, this, 0, Cover.COVER_SOFT)
                        .getPrice()));

        sizeActivityTitle = context.getString(R.string.custom_book_size,
                context.getString(R.string.name_item_landscape).toLowerCase());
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

        // Fixed sizes of 20 by 15 and 30 by 20 as floats. The shown constructor stores parseSizes
        // output, not this list.
        sizes.add(new Size(R.drawable.landscape_book_small, 20.0F, 15.0F));
        sizes.add(new Size(R.drawable.landscape_book_large, 30.0F, 20.0F));

        return sizes;
    }

    @Override
    public int[] getItemCustomRatio() {
        // Before any size is chosen, the NO_RATIO array is returned. After that, width and height
        // are truncated to int: a 30.0 by 20.0 selection gives {30, 20}, and a width of 20.5 would
        // become 20.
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
        // Any change made by adjustSizes happens in place on this same list, which is then
        // returned. The small landscape book drawable is handed to the helper alongside it.
        ArrayList<Size> sizes = super.parseSizes(context,
                availableSizes);
        PhotobookSizeHelper
                .adjustSizes(sizes, R.drawable.landscape_book_small);
        return sizes;
    }
}
