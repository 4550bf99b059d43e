/*
 * Regular print item. The context constructor fills the inherited Item fields with the regular
 * ratio, glossy and matte papers and sizes parsed from AvailableSizes, and points createIntent at
 * the grid preview activity. The no-argument constructor exists for clone, which builds a fresh
 * instance and copies fields across. getAvailableSizes lists five fixed sizes whose dimensions
 * come from integer resources.
 */
package eu.braralix.fotoland.common.holders.items;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.papers.PaperGlossy;
import eu.braralix.fotoland.common.holders.papers.PaperMatte;
import eu.braralix.fotoland.ui.prints.ActivityGridPreview;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemPrintRegular extends Item implements Serializable {


	private static final long serialVersionUID = -8696185068008158085L;


	/**
	 * Leaves every field as the Item constructor sets it; clone uses it before copying fields in.
	 */
	public ItemPrintRegular() {
		super();
	}

	public ItemPrintRegular(Context context, AvailableSizes availableSizes) {
		super();
		mIconRes = R.drawable.prints_gallery_image_1;
		mItemType = ItemType.REGULAR;
		mName = context.getString(R.string.name_item_regular);
		mItemCustomRatio = REGULAR_RATIO;
		mPapers = getAvailablePapers(context);
		mSizes = parseSizes(context, availableSizes);
		createIntent = ActivityGridPreview.class.getName();
	}

	@Override
	public Item clone() {
		// The paper and size lists are new ArrayLists, so adding to or removing from the copy's
		// lists leaves this item's lists alone, but the Paper and Size objects and the selected
		// ones are shared. Fields not copied here, such as createIntent, stay at whatever the
		// no-argument constructor leaves.
		ItemPrintRegular newItem = new ItemPrintRegular();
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

		papers.add(new PaperGlossy(context));
		papers.add(new PaperMatte(context));
		
		return papers;
	}

	@Override
	protected ArrayList<Size> getAvailableSizes(Context context) {

		ArrayList<Size> sizes = new ArrayList<Size>();

		// Each Size takes a drawable id, then a width and a height read from integer resources.
		sizes.add(new Size(R.drawable.photo_size2, context.getResources().getInteger(R.integer.cm_9), context
				.getResources().getInteger(R.integer.cm_13)));

		sizes.add(new Size(R.drawable.photo_size3, context.getResources().getInteger(R.integer.cm_10), context
				.getResources().getInteger(R.integer.cm_15)));

		sizes.add(new Size(R.drawable.photo_size3_1, context.getResources().getInteger(R.integer.cm_13), context
				.getResources().getInteger(R.integer.cm_18)));

		sizes.add(new Size(R.drawable.photo_size4, context.getResources().getInteger(R.integer.cm_15), context
				.getResources().getInteger(R.integer.cm_21)));

		sizes.add(new Size(R.drawable.photo_size5, context.getResources().getInteger(R.integer.cm_20), context
				.getResources().getInteger(R.integer.cm_30)));
		return sizes;
	}
}
