/*
 * Binds the photo grid from id rv_photos into the activity, throwing if it is missing or not a
 * RecyclerView, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package eu.braralix.fotoland.ui.photobook.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class PicturesActivity_ViewBinding implements Unbinder {
    private PicturesActivity target;

    public PicturesActivity_ViewBinding(PicturesActivity target, View source) {
        this.target = target;

        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PicturesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhotos = null;
    }
}
