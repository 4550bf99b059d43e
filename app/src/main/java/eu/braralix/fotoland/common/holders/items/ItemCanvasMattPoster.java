/*
 * Defines a single-photo poster product on classic paper. Its sizes come from the AvailableSizes
 * passed in, through the inherited parseSizes, and its yellow-button text comes from the inherited
 * getYellowText. It also lists two poster formats, square and rectangular. Each format has a
 * localized label, a preview drawable and a size list supplied by the inherited getSquareSizes or
 * getRectangularSizes.
 */
package eu.braralix.fotoland.common.holders.items;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.PosterFormat;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.papers.PaperClassic;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemCanvasMattPoster extends Item implements Serializable {

    private static final long serialVersionUID = 964127332785433684L;

    @Override
    public Item clone() {
        return this;
    }

    public ItemCanvasMattPoster(Context context, AvailableSizes availableSizes) {
        mIconRes = R.drawable.photobook_landscape;

        mName = context.getString(R.string.name_item_poster_classic_square);
        mRequiredNumberOfPhotos = 1;
        mItemCustomRatio = SQUARE_RATIO;
        mItemType = ItemType.SQUARE;
        mPapers = getAvailablePapers(context);
        // Sizes come from parseSizes over availableSizes, not from getAvailableSizes, so the
        // fixed list below is not what this constructor stores.
        mSizes = parseSizes(context, availableSizes);
        yellowButtonText = getYellowText(context);

        // The formats list is created fresh on each construction and always holds exactly these
        // two entries, square first.
        formats = new ArrayList<>();
        formats.add(new PosterFormat(PosterFormat.SQUARE, context
                .getResources().getString(R.string.square),
                R.drawable.square_poster, getSquareSizes()));
        formats.add(new PosterFormat(PosterFormat.RECTANGULAR, context
                .getResources().getString(R.string.rectangular),
                R.drawable.rectangular_poster, getRectangularSizes()));
    }

    /**
     * Offers the classic paper as the only choice.
     */
    @Override
    protected ArrayList<Paper> getAvailablePapers(Context context) {
        ArrayList<Paper> availablePapers = new ArrayList<Paper>();
        availablePapers.add(new PaperClassic(context));

        return availablePapers;
    }

    @Override
    protected ArrayList<Size> getAvailableSizes(Context context) {
        ArrayList<Size> sizes = new ArrayList<Size>();

        sizes.add(new Size(R.drawable.photo_size2, context.getResources().getInteger(R.integer.cm_30), context.getResources().getInteger(R.integer.cm_30)));
        sizes.add(new Size(R.drawable.photo_size3, context.getResources().getInteger(R.integer.cm_40), context.getResources().getInteger(R.integer.cm_40)));
        sizes.add(new Size(R.drawable.photo_size3_1, context.getResources().getInteger(R.integer.cm_50), context.getResources().getInteger(R.integer.cm_50)));

        return sizes;
    }
}
