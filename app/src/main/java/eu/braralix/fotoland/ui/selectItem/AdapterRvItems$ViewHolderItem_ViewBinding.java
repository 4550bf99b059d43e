/*
 * Fills the seven view fields of an item row holder from its row view when the binding is
 * constructed, and unbind() clears the same fields along with the stored target.
 */
package eu.braralix.fotoland.ui.selectItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class AdapterRvItems$ViewHolderItem_ViewBinding implements Unbinder {
  private AdapterRvItems.ViewHolderItem target;

  public AdapterRvItems$ViewHolderItem_ViewBinding(AdapterRvItems.ViewHolderItem target,
      View source) {
    this.target = target;

    // Every lookup is required, so construction throws if the row layout lacks any of these ids or
    // holds a view of another class under one; the list row layout must therefore carry all seven.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.btnItemSelect = Utils.findRequiredViewAsType(source, R.id.btn_itemSelect, "field 'btnItemSelect'", ImageButton.class);
    target.btnSeePrices = Utils.findRequiredViewAsType(source, R.id.btn_see_prices, "field 'btnSeePrices'", Button.class);
    target.tv_offer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tv_offer'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AdapterRvItems.ViewHolderItem target = this.target;
    // Calling unbind a second time throws here, because the first call nulled target before it
    // cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDescription = null;
    target.btnItemSelect = null;
    target.btnSeePrices = null;
    target.tv_offer = null;
    target.container = null;
  }
}
