/*
 * Vintage print item. The context constructor fills the inherited fields with the vintage type and
 * ratio, one matte paper, sizes parsed from AvailableSizes and an offer description, then targets
 * the grid preview activity. clone copies the core fields into a fresh instance made by the
 * no-argument constructor.
 */
package eu.braralix.fotoland.common.holders.items;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.papers.PaperMatte;
import eu.braralix.fotoland.ui.prints.ActivityGridPreview;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemPrintVintage extends Item implements Serializable{

	/**
	 * Used by clone; it leaves every field at the Item constructor's values until clone copies
	 * fields across.
	 */
	public ItemPrintVintage() {
		super();
	}
	
	private static final long serialVersionUID = 4824156472025920685L;

	public ItemPrintVintage(Context context, AvailableSizes availableSizes) {
		super();
		mIconRes = R.drawable.prints_gallery_image_3;
		mItemType = ItemType.VINTAGE;
		mName = context.getString(R.string.name_item_vintage);
		mItemCustomRatio = VINTAGE_RATIO;
		mPapers = getAvailablePapers(context);
		mSizes = parseSizes(context, availableSizes);
		offerDescription = context.getString(R.string.vintage_offer_desc);
		createIntent = ActivityGridPreview.class.getName();
	}

	@Override
	public Item clone() {
		// The copied lists are new ArrayLists over the same Paper and Size objects.
		// offerDescription and createIntent are not copied, so the clone keeps the no-argument
		// constructor's values for them.
		ItemPrintVintage newItem = new ItemPrintVintage();
		newItem.mIconRes = this.mIconRes;
		newItem.mItemType = this.mItemType;
		newItem.mName = this.mName;
		newItem.mItemCustomRatio = this.mItemCustomRatio;
		newItem.mPapers = new ArrayList<Paper>(this.mPapers);
		newItem.mSizes = new ArrayList<Size>(this.mSizes);
		newItem.mSelectedPaper = this.mSelectedPaper;
		newItem.mSelectedSize = this.mSelectedSize;
		return newItem;
	}

	@Override
	protected ArrayList<Paper> getAvailablePapers(Context context) {

		ArrayList<Paper> papers = new ArrayList<Paper>();

		papers.add(new PaperMatte(context));
		
		return papers;
	}

	@Override
	protected ArrayList<Size> getAvailableSizes(Context context) {
	
		ArrayList<Size> sizes = new ArrayList<Size>();
		// The only size passes 0 in the drawable position, and its width and height come from two
		// different integer resources.
		sizes.add(new Size(0, context.getResources().getInteger(R.integer.cm_10), context
				.getResources().getInteger(R.integer.cm_15)));
		return sizes;
	}
}
