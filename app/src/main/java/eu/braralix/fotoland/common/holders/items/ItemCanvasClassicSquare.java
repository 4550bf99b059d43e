/*
 * Defines a single-photo canvas product with a square ratio. The constructor sets its localized
 * name, type and ratio, then fills one canvas paper and three sizes from integer resources.
 */
package eu.braralix.fotoland.common.holders.items;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.papers.Canvas;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemCanvasClassicSquare extends Item implements Serializable {

    private static final long serialVersionUID = 964127332785433684L;

    @Override
    public Item clone() {
        return this;
    }

    /**
     * Papers and sizes come from the overridable methods below, so a subclass that overrides them
     * changes what this constructor stores.
     */
    public ItemCanvasClassicSquare(Context context) {
        mName = context.getString(R.string.name_item_poster_classic_square);
        mRequiredNumberOfPhotos = 1;
        mItemCustomRatio = SQUARE_RATIO;
        mItemType = ItemType.SQUARE;
        mPapers = getAvailablePapers(context);
        mSizes = getAvailableSizes(context);
    }

    @Override
    protected ArrayList<Paper> getAvailablePapers(Context context) {
        ArrayList<Paper> availablePapers = new ArrayList<Paper>();
        availablePapers.add(new Canvas(context));

        return availablePapers;
    }

    @Override
    protected ArrayList<Size> getAvailableSizes(Context context) {
        ArrayList<Size> sizes = new ArrayList<Size>();

        // Width and height read the same resource, for example cm_30 by cm_30. This keeps every
        // size square, matching SQUARE_RATIO.
        sizes.add(new Size(R.drawable.photo_size2, context.getResources().getInteger(R.integer.cm_30), context.getResources().getInteger(R.integer.cm_30)));
        sizes.add(new Size(R.drawable.photo_size3, context.getResources().getInteger(R.integer.cm_40), context.getResources().getInteger(R.integer.cm_40)));
        sizes.add(new Size(R.drawable.photo_size3_1, context.getResources().getInteger(R.integer.cm_50), context.getResources().getInteger(R.integer.cm_50)));

        return sizes;
    }
}
