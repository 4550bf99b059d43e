/*
 * Fills the color row holder's view fields from its inflated layout, so the holder's bind can set
 * the name and swatch; unbind later drops those references.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

/**
 * Binds a color row's swatch image and name text. unbind clears them, and a second call throws.
 */
public final class SelectColorAdapter$Vh_ViewBinding implements Unbinder {
    private SelectColorAdapter.Vh target;

    public SelectColorAdapter$Vh_ViewBinding(SelectColorAdapter.Vh target, View source) {
        this.target = target;

        // The swatch field img is looked up under the id color, and a missing or mistyped view
        // throws here instead of leaving the field null.
        target.img = Utils.findRequiredViewAsType(source, R.id.color, "field 'img'", ImageView.class);
        target.colorName = Utils.findRequiredViewAsType(source, R.id.color_name, "field 'colorName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, so only the first call reaches them.
        SelectColorAdapter.Vh target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.colorName = null;
    }
}
