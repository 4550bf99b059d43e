/*
 * Binds the two image views of a regular preview cell by ID onto the holder's fields. unbind
 * clears those fields so the holder no longer references the views.
 */
package eu.braralix.fotoland.ui.prints.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class AdapterPreviewRegular$PreviewRegularHolder_ViewBinding implements Unbinder {
  private AdapterPreviewRegular.PreviewRegularHolder target;

  public AdapterPreviewRegular$PreviewRegularHolder_ViewBinding(AdapterPreviewRegular.PreviewRegularHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the ID or the view is not an ImageView. The quoted
    // field name goes into that error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgAlert = Utils.findRequiredViewAsType(source, R.id.imgAlert, "field 'imgAlert'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterPreviewRegular.PreviewRegularHolder target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgAlert = null;
  }
}
