/*
 * Binds the optional title and subtitle text views of an offer banner row, and clears both on
 * unbind().
 */
package eu.braralix.fotoland.ui.selectItem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class AdapterRvItems$ViewHolderOfferBanner_ViewBinding implements Unbinder {
  private AdapterRvItems.ViewHolderOfferBanner target;

  public AdapterRvItems$ViewHolderOfferBanner_ViewBinding(AdapterRvItems.ViewHolderOfferBanner target,
                                                          View source) {
    this.target = target;

    // An optional lookup leaves the field null instead of throwing when the layout lacks the id,
    // which is why the banner holder checks each field for null before setting its text.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findOptionalViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterRvItems.ViewHolderOfferBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sub_title = null;
  }
}
