/*
 * Binds the two views of a paper-type row into the ViewHolder's fields when constructed, and
 * clears them in unbind.
 */
package eu.braralix.fotoland.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class AdapterRvPaperType$ViewHolderPaperType_ViewBinding implements Unbinder {
  private AdapterRvPaperType.ViewHolderPaperType target;

  public AdapterRvPaperType$ViewHolderPaperType_ViewBinding(AdapterRvPaperType.ViewHolderPaperType target, View view) {
    this.target = target;

    // The description string names the field in the error raised if the view is missing or has the
    // wrong type.
    target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterRvPaperType.ViewHolderPaperType target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvIcon = null;
  }
}
