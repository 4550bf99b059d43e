/*
 * Looks up the nine views a page holder needs and assigns them to its package-visible fields, then
 * clears them on unbind. ButterKnife.bind finds this class by the holder's class name with
 * _ViewBinding appended. Each required lookup throws if the id is absent from the inflated layout,
 * and each typed lookup also throws if the view is of another class.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.views.AlignFrameLayout;
import eu.braralix.fotoland.ui.photobook.edit.views.CollageLayout;

public final class DisplayPhotobookAdapter$Vh_ViewBinding implements Unbinder {
    private DisplayPhotobookAdapter.Vh target;

    public DisplayPhotobookAdapter$Vh_ViewBinding(DisplayPhotobookAdapter.Vh target, View source) {
        this.target = target;

        // The collage field is filled from the view with id iv_photo, so the layout must declare
        // that id on a CollageLayout.
        target.collage = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'collage'", CollageLayout.class);
        target.tv_caption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'tv_caption'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.ibtn_remove = Utils.findRequiredViewAsType(source, R.id.ibtn_remove, "field 'ibtn_remove'", ImageButton.class);
        target.img_insert_page = Utils.findRequiredViewAsType(source, R.id.img_insert_page, "field 'img_insert_page'", ImageView.class);
        target.lay_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'lay_image'", ViewGroup.class);
        target.imgAlert = Utils.findRequiredViewAsType(source, R.id.imgAlert, "field 'imgAlert'", ImageView.class);
        // Untyped lookup, because the field is a plain View and any view class is accepted.
        target.coverTag = Utils.findRequiredView(source, R.id.cover_tag, "field 'coverTag'");
        target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", AlignFrameLayout.class);
    }

    @Override
    public void unbind() {
        DisplayPhotobookAdapter.Vh target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the check above.
        this.target = null;

        target.collage = null;
        target.tv_caption = null;
        target.tv_info = null;
        target.ibtn_remove = null;
        target.img_insert_page = null;
        target.lay_image = null;
        target.imgAlert = null;
        target.coverTag = null;
        target.layoutPhoto = null;
    }
}
