/*
 * Binds the vintage cell's image, caption text and alert views by ID onto the holder. unbind nulls
 * all three fields so the holder no longer references the views.
 */
package eu.braralix.fotoland.ui.prints.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class AdapterPreviewVintage$PreviewVintageHolder_ViewBinding implements Unbinder {
  private AdapterPreviewVintage.PreviewVintageHolder target;

  public AdapterPreviewVintage$PreviewVintageHolder_ViewBinding(AdapterPreviewVintage.PreviewVintageHolder target, View source) {
    this.target = target;

    // A missing ID or a view of another type throws during this lookup, and the message names the
    // field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.imgAlert = Utils.findRequiredViewAsType(source, R.id.imgAlert, "field 'imgAlert'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterPreviewVintage.PreviewVintageHolder target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.text = null;
    target.imgAlert = null;
  }
}
