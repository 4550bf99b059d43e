/*
 * Binds the grid preview's toolbar views (title, cart area, zoom button, cart badge), the photo
 * grid, the print settings panel and the bottom bar to views under the given root, and nulls them
 * all on unbind. The activity's methods use these fields directly, so every one must be bound
 * before init, setActions or setData touch them.
 */
package eu.braralix.fotoland.ui.prints;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.components.PreviewBottomComponent;
import eu.braralix.fotoland.common.components.PrintSetting;

public class ActivityGridPreview_ViewBinding implements Unbinder {
    private ActivityGridPreview target;

    public ActivityGridPreview_ViewBinding(ActivityGridPreview target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view is not of the expected class, so a
        // layout without any one of these views fails at bind time rather than later.
        target.mTvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'mTvScreenTitle'", TextView.class);
        target.layToolbarCart = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_cart, "field 'layToolbarCart'", ViewGroup.class);
        target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageButton.class);
        target.layCartBadge = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_cartBadge, "field 'layCartBadge'", ViewGroup.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        target.printSetting = Utils.findRequiredViewAsType(source, R.id.printSettings, "field 'printSetting'", PrintSetting.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'bottomBar'", PreviewBottomComponent.class);
    }

    @Override
    public void unbind() {
        ActivityGridPreview target = this.target;
        // unbind works once: it clears the stored target first, and a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the activity's view fields are null, so any later call to a method that
        // uses them would fail.
        target.mTvScreenTitle = null;
        target.layToolbarCart = null;
        target.imgAction = null;
        target.layCartBadge = null;
        target.rvPhotos = null;
        target.printSetting = null;
        target.bottomBar = null;
    }
}
