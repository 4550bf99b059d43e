/*
 * Defines a single-photo canvas product with a regular ratio. The context constructor fills its
 * localized name, type, ratio, one canvas paper and six size options read from integer resources.
 * clone builds a separate instance through the private no-argument constructor and copies every
 * field into it. The copy gets its own paper and size lists, so adding or removing entries on one
 * item leaves the other untouched. The Paper and Size objects inside those lists, and the selected
 * paper and size, are shared between the original and the copy.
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

public class ItemCanvasClassicRegular extends Item implements Serializable {

    private static final long serialVersionUID = 964127332785433684L;

    /**
     * Private, so within this class it is reached only from clone, which then sets each field
     * itself instead of reading resources.
     */
    private ItemCanvasClassicRegular() {
        super();
    }

    @Override
    public Item clone() {
        ItemCanvasClassicRegular newItem = new ItemCanvasClassicRegular();
        newItem.mName = this.mName;
        newItem.mRequiredNumberOfPhotos = this.mRequiredNumberOfPhotos;
        newItem.mItemType = this.mItemType;
        newItem.mItemCustomRatio = this.mItemCustomRatio;
        newItem.mPapers = new ArrayList<Paper>(this.mPapers);
        newItem.mSizes = new ArrayList<Size>(this.mSizes);
        newItem.mSelectedPaper = this.mSelectedPaper;
        newItem.mSelectedSize = this.mSelectedSize;
        return newItem;
    }

    public ItemCanvasClassicRegular(Context context) {
        mName = context.getString(R.string.name_item_poster_classic_regular);
        mRequiredNumberOfPhotos = 1;
        mItemType = ItemType.REGULAR;
        mItemCustomRatio = REGULAR_RATIO;
        // Papers and sizes come from the overridable methods below, and each call builds fresh
        // lists.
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

        // Each Size pairs a drawable with width and height from integer resources. For example,
        // this first entry uses the resources named cm_30 and cm_40 as width and height, in that
        // order.
        sizes.add(new Size(R.drawable.photo_size2, context.getResources().getInteger(R.integer.cm_30), context.getResources().getInteger(R.integer.cm_40)));
        sizes.add(new Size(R.drawable.photo_size3, context.getResources().getInteger(R.integer.cm_40), context.getResources().getInteger(R.integer.cm_60)));
        sizes.add(new Size(R.drawable.photo_size3_1, context.getResources().getInteger(R.integer.cm_50), context.getResources().getInteger(R.integer.cm_70)));
        sizes.add(new Size(R.drawable.photo_size4, context.getResources().getInteger(R.integer.cm_60), context.getResources().getInteger(R.integer.cm_80)));
        sizes.add(new Size(R.drawable.photo_size5, context.getResources().getInteger(R.integer.cm_70), context.getResources().getInteger(R.integer.cm_100)));
        sizes.add(new Size(R.drawable.photo_size5, context.getResources().getInteger(R.integer.cm_80), context.getResources().getInteger(R.integer.cm_120)));

        return sizes;
    }
}
