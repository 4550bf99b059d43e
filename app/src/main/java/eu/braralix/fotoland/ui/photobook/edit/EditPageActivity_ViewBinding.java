/*
 * Wires the edit-page views into the activity's package-private fields and clears them again. The
 * constructor looks up each view by id in the given root and casts it to the field's type; unbind
 * nulls every field once. EditPageActivity checks container for null in posted work because unbind
 * can clear it first.
 */
package eu.braralix.fotoland.ui.photobook.edit;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ui.photobook.edit.views.CollageLayout;

public class EditPageActivity_ViewBinding implements Unbinder {
    private EditPageActivity target;

    public EditPageActivity_ViewBinding(EditPageActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent or the view has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_screen_title = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'tv_screen_title'", TextView.class);
        target.layout_toolbar_cart = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_cart, "field 'layout_toolbar_cart'", ViewGroup.class);
        target.layout_toolbar_cartBadge = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_cartBadge, "field 'layout_toolbar_cartBadge'", ViewGroup.class);
        target.img_action = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'img_action'", ImageButton.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        // The collage field is bound from id collage, the id that applyCollageScale constrains.
        target.collageLayout = Utils.findRequiredViewAsType(source, R.id.collage, "field 'collageLayout'", CollageLayout.class);
        target.rvCollageGallery = Utils.findRequiredViewAsType(source, R.id.rvCollageGallery, "field 'rvCollageGallery'", RecyclerView.class);
        // The caption label field add_caption is bound from id txt_caption.
        target.add_caption = Utils.findRequiredViewAsType(source, R.id.txt_caption, "field 'add_caption'", TextView.class);
    }

    @Override
    public void unbind() {
        EditPageActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_screen_title = null;
        target.layout_toolbar_cart = null;
        target.layout_toolbar_cartBadge = null;
        target.img_action = null;
        target.container = null;
        target.collageLayout = null;
        target.rvCollageGallery = null;
        target.add_caption = null;
    }
}
