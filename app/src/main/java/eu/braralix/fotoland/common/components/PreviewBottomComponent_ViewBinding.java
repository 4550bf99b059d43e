/*
 * Connects PreviewBottomComponent's view fields to views in its inflated layout and clears them
 * again on unbind.
 */
package eu.braralix.fotoland.common.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class PreviewBottomComponent_ViewBinding implements Unbinder {
    private PreviewBottomComponent target;

    public PreviewBottomComponent_ViewBinding(PreviewBottomComponent target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view has another type, so
        // the layout must contain all four ids.
        target.tv_photos_number = Utils.findRequiredViewAsType(source, R.id.tv_photos_number, "field 'tv_photos_number'", TextView.class);
        target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", TextView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
        target.layNext = Utils.findRequiredViewAsType(source, R.id.layNext, "field 'layNext'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PreviewBottomComponent target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_photos_number = null;
        target.tv_sub_total = null;
        target.btn_next = null;
        target.layNext = null;
    }
}
