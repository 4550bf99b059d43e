/*
 * Looks up a collage gallery item's collage and container views by id and stores them in the
 * holder's fields. unbind later clears those fields and the stored target.
 */
package eu.braralix.fotoland.ui.photobook.edit.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ui.photobook.edit.views.CollageLayout;

public final class CollageGalleryAdapter$Vh_ViewBinding implements Unbinder {
    private CollageGalleryAdapter.Vh target;

    public CollageGalleryAdapter$Vh_ViewBinding(CollageGalleryAdapter.Vh target, View source) {
        this.target = target;

        target.collage = Utils.findRequiredViewAsType(source, R.id.collage, "field 'collage'", CollageLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        CollageGalleryAdapter.Vh target = this.target;
        // The stored target marks whether unbind has already run, so a second call fails instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collage = null;
        target.container = null;
    }
}
