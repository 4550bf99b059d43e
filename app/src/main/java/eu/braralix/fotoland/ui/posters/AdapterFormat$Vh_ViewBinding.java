/*
 * Binds a format row holder's icon, name and selection-mark fields to views in the row layout, and
 * clears them on unbind. Each lookup fails if its id is absent or the view has the wrong type.
 */
package eu.braralix.fotoland.ui.posters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class AdapterFormat$Vh_ViewBinding implements Unbinder {
    private AdapterFormat.Vh target;

    public AdapterFormat$Vh_ViewBinding(AdapterFormat.Vh target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ck_selectSize = Utils.findRequiredViewAsType(source, R.id.ck_selectSize, "field 'ck_selectSize'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdapterFormat.Vh target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.ck_selectSize = null;
    }
}
