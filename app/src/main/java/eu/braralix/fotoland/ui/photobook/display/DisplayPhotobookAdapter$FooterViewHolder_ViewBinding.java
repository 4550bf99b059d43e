/*
 * Connects a footer holder's fields to views found in its layout, and clears them again on unbind.
 * ButterKnife.bind locates a binding class by the target's class name with _ViewBinding appended,
 * which is how the holder's bind call reaches this constructor. Each lookup fails if the id is
 * missing or the view has another type.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class DisplayPhotobookAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private DisplayPhotobookAdapter.FooterViewHolder target;

    public DisplayPhotobookAdapter$FooterViewHolder_ViewBinding(DisplayPhotobookAdapter.FooterViewHolder target, View source) {
        this.target = target;

        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_addPages, "field 'btn_add'", Button.class);
        target.btn_remove = Utils.findRequiredViewAsType(source, R.id.btn_removePages, "field 'btn_remove'", Button.class);
        target.aditionalPrice = Utils.findRequiredViewAsType(source, R.id.additionalPrice, "field 'aditionalPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        DisplayPhotobookAdapter.FooterViewHolder target = this.target;
        // A second unbind call fails instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_add = null;
        target.btn_remove = null;
        target.aditionalPrice = null;
    }
}
