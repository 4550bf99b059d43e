/*
 * Describes the square photobook product. The constructor fills the inherited Item fields with a
 * square icon, the square ratio, one matte paper, sizes parsed from the supplied AvailableSizes
 * and three covers. It then prices the item to build its button text. Only the leather cover gets
 * an entry in availableColors. getItemCustomRatio returns the fixed square ratio until a size is
 * selected, and parseSizes passes the parent's parsed list through PhotobookSizeHelper.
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

public class ItemPhotobookSquare extends Item implements Serializable {

	private static final long serialVersionUID = -4314443101924423843L;
	/**
	 * Built once in the constructor from the item name, lower-cased with the default locale, so it
	 * does not follow later changes to mName.
	 */
	private String sizeActivityTitle;

	public ItemPhotobookSquare(Context context, AvailableSizes availableSizes) {
		super();

		mIconRes = R.drawable.photobook_square;
		mItemType = ItemType.SQUARE;
		mName = context.getString(R.string.name_item_square);
		mItemCustomRatio = SQUARE_RATIO;
		// Papers are set before sizes and covers, and all three before the price lookup below,
		// because that lookup receives this item.
		mPapers = getAvailablePapers(context);
		mSizes = parseSizes(context, availableSizes);
		
		createIntent = ActivityDisplayPhotobook.class.getName();
		availableColors = new HashMap<>();
		availableCovers = new ArrayList<Cover>();

		availableCovers.add(new Cover(Cover.COVER_SOFT, context.getString(R.string.cover_soft), context.getString(R.string.cover_soft)));
		availableCovers.add(new Cover(Cover.COVER_HARD, context.getString(R.string.cover_hard), context.getString(R.string.cover_hard_dialog)));
        Cover leather = new Cover(Cover.COVER_LEATHER, context.getString(R.string.cover_leather), context.getString(R.string.cover_leather_dialog));
		availableCovers.add(leather);
        // Only leather maps to colours, through an immutable single-element list holding the
        // palette default, so the soft and hard covers have no entry.
        availableColors.put(leather, Collections.singletonList(ColorPalette.defaultColor(context)));


        // The package price is looked up for this item with 0 and the soft cover, then formatted
        // with the currency; this has to run after covers and sizes exist, since the item itself
        // is passed in.
        String pkgPrice = Price.addCurrency(context, Price.getPackagePrice(context, this, 0, Cover.COVER_SOFT).getPrice());
		yellowButtonText = context.getString(R.string.from, pkgPrice);
		sizeActivityTitle = context.getString(R.string.custom_book_size, context.getString(R.string.name_item_square).toLowerCase());

    }

	@Override
	public Item clone() {
		return this;
	}

	@Override
	protected ArrayList<Paper> getAvailablePapers(Context context) {
		ArrayList<Paper> papers = new ArrayList<Paper>();
		// The single paper is built inline with fixed text rather than read from string resources.
		Paper matte = new Paper("Matte", 0, "Matte", Paper.PaperType.MATTE);

		papers.add(matte);
		return papers;
	}

	@Override
	protected ArrayList<Size> getAvailableSizes(Context context) {
		ArrayList<Size> sizes = new ArrayList<Size>();
		
		sizes.add(new Size(R.drawable.square_book_small, context.getResources().getInteger(R.integer.cm_20), context
				.getResources().getInteger(R.integer.cm_20)));

		sizes.add(new Size(R.drawable.square_book_large, context.getResources().getInteger(R.integer.cm_30), context
				.getResources().getInteger(R.integer.cm_30)));
		return sizes;
	}

    @Override
    public int[] getItemCustomRatio() {
        if(mSelectedSize == null){
            return mItemCustomRatio;
        }
        // Once a size is chosen, the ratio is its width and height cast to int, which drops any
        // fractional part; for example, a 20 by 20 size gives {20, 20}.
        return new int[] {(int)mSelectedSize.getWidth(), (int)mSelectedSize.getHeight()};
    }

    @Override
	public String getSizeActivityTitle() {
		return sizeActivityTitle;
	}

    @Override
    protected ArrayList<Size> parseSizes(Context context, AvailableSizes availableSizes) {
        ArrayList<Size> sizes = super.parseSizes(context, availableSizes);
        // The same list is handed to the helper and then returned, so any adjustment the helper
        // makes is done in place.
        PhotobookSizeHelper.adjustSizes(sizes, R.drawable.square_book_small);
        return sizes;
    }
}
