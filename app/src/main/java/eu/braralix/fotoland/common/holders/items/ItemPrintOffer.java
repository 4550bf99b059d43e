/*
 * Banner-style item that carries only a title and subtitle read from string resources. It sets no
 * type, icon, papers or sizes, and its paper and size getters return null.
 */
package eu.braralix.fotoland.common.holders.items;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;

import java.util.ArrayList;

public class ItemPrintOffer extends Item{

	private String offerTitle;
	private String offerSubTitle;

	public ItemPrintOffer(Context context) {
		super();
		// The integer 10 is passed as the format argument of the title string.
		offerTitle = context.getString(R.string.banner_offer_title, 10);
		offerSubTitle = context.getString(R.string.banner_offer_sub_title);
	}

	@Override
	public Item clone() {
		return this;
	}

	@Override
	protected ArrayList<Paper> getAvailablePapers(Context context) {
		return null;
	}

	@Override
	protected ArrayList<Size> getAvailableSizes(Context context) {
		return null;
	}

	public String getOfferSubTitle() {
		return offerSubTitle;
	}

	public String getOfferTitle() {
		return offerTitle;
	}
}
