/*
 * Poster item built from one classic paper and sizes parsed from AvailableSizes. It requires one
 * photo and uses NO_RATIO. Besides the inherited sizes, it sets up two poster formats, square and
 * rectangular, each with its own drawable and a size list from the inherited getSquareSizes or
 * getRectangularSizes. The button text comes from the inherited getYellowText.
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

public class ItemSatinPoster extends Item implements Serializable{

	public ItemSatinPoster(Context context, AvailableSizes availableSizes) {
		super();

		mIconRes = R.drawable.photobook_square;
		mName = context.getString(R.string.name_item_poster_classic_regular);
		mRequiredNumberOfPhotos = 1;
		mItemType = ItemType.SQUARE;
		mItemCustomRatio = NO_RATIO;
		mPapers = getAvailablePapers(context);
		mSizes = parseSizes(context, availableSizes);
        // getYellowText runs after mPapers and mSizes are assigned, so if it reads them it sees
        // filled values.
        yellowButtonText = getYellowText(context);

		// A fresh list is built on every construction, holding the square format first and the
		// rectangular format second.
		formats = new ArrayList<PosterFormat>();
		formats.add(new PosterFormat(PosterFormat.SQUARE, context.getResources().getString(R.string.square), R.drawable.square_poster, getSquareSizes()));
		formats.add(new PosterFormat(PosterFormat.RECTANGULAR, context.getResources().getString(R.string.rectangular), R.drawable.rectangular_poster, getRectangularSizes()));
	}

	private static final long serialVersionUID = 964127332785433684L;

	@Override
	public Item clone() {
		return this;
	}

	@Override
	protected ArrayList<Paper> getAvailablePapers(Context context) {
		ArrayList<Paper> papers = new ArrayList<Paper>();
		papers.add(new PaperClassic(context));
		return papers;
	}

	@Override
	protected ArrayList<Size> getAvailableSizes(Context context) {

		// Six fixed sizes, each built from a pair of integer resources; the last two reuse the
		// same drawable and differ only in their dimensions.
		ArrayList<Size> sizes = new ArrayList<Size>();
		sizes.add(new Size(R.drawable.photo_size2, context.getResources().getInteger(R.integer.cm_30), context
				.getResources().getInteger(R.integer.cm_40)));

		sizes.add(new Size(R.drawable.photo_size3, context.getResources().getInteger(R.integer.cm_40), context
				.getResources().getInteger(R.integer.cm_60)));

		sizes.add(new Size(R.drawable.photo_size3_1, context.getResources().getInteger(R.integer.cm_50), context
				.getResources().getInteger(R.integer.cm_70)));

		sizes.add(new Size(R.drawable.photo_size4, context.getResources().getInteger(R.integer.cm_60), context
				.getResources().getInteger(R.integer.cm_80)));

		sizes.add(new Size(R.drawable.photo_size5, context.getResources().getInteger(R.integer.cm_70), context
				.getResources().getInteger(R.integer.cm_100)));

		sizes.add(new Size(R.drawable.photo_size5, context.getResources().getInteger(R.integer.cm_80), context
				.getResources().getInteger(R.integer.cm_120)));
		return sizes;
	}
}
