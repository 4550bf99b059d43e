/*
 * Looks up the size screen's list and button by id in the given root view and stores them in the
 * activity's fields, then clears those fields again when unbind is called.
 */
package eu.braralix.fotoland.ui.selectSize;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class ActivitySelectSize_ViewBinding implements Unbinder {
    private ActivitySelectSize target;

    public ActivitySelectSize_ViewBinding(ActivitySelectSize target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type makes construction
        // throw an IllegalStateException naming the field.
        target.mRvPhotobookSizes = Utils.findRequiredViewAsType(source, R.id.rv_photobookSizes, "field 'mRvPhotobookSizes'", RecyclerView.class);
        target.mBtnSelectPhotos = Utils.findRequiredViewAsType(source, R.id.btn_selectPhotos, "field 'mBtnSelectPhotos'", Button.class);
    }

    @Override
    public void unbind() {
        ActivitySelectSize target = this.target;
        // Unbinding is allowed only once, and a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRvPhotobookSizes = null;
            target.mBtnSelectPhotos = null;
        }
    }
}
