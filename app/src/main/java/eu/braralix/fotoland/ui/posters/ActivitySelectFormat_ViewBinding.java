/*
 * Binds the activity's format list and select-photos button fields to views under the given root,
 * and clears them again on unbind. Each lookup throws if its id is missing or the view is of
 * another type.
 */
package eu.braralix.fotoland.ui.posters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class ActivitySelectFormat_ViewBinding implements Unbinder {
    private ActivitySelectFormat target;

    public ActivitySelectFormat_ViewBinding(ActivitySelectFormat target, View source) {
        this.target = target;

        target.mRvPhotobookSizes = Utils.findRequiredViewAsType(source, R.id.rv_photobookSizes, "field 'mRvPhotobookSizes'", RecyclerView.class);
        target.mBtnSelectPhotos = Utils.findRequiredViewAsType(source, R.id.btn_selectPhotos, "field 'mBtnSelectPhotos'", Button.class);
    }

    @Override
    public void unbind() {
        ActivitySelectFormat target = this.target;
        // unbind may run only once: the first call clears the target, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPhotobookSizes = null;
        target.mBtnSelectPhotos = null;
    }
}
