/*
 * Finds the photo-selection screen's views by id in the given root view and assigns them to the
 * activity's fields: the title, pager and tabs, the next button, the folder name, the bottom area
 * and the select-all button with its container. unbind nulls them all again and may run only once.
 */
package eu.braralix.fotoland.ui.selectphotos;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class ActivitySelectPhotos_ViewBinding implements Unbinder {
    private ActivitySelectPhotos target;

    /**
     * All eight lookups are required, so a layout without any of these ids, or with a view of
     * another type under one of them, makes construction throw an IllegalStateException naming the
     * field.
     */
    public ActivitySelectPhotos_ViewBinding(ActivitySelectPhotos target, View source) {
        this.target = target;

        target.mTvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'mTvScreenTitle'", TextView.class);
        target.mVpPhotos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'mVpPhotos'", ViewPager.class);
        target.mTabPhotos = Utils.findRequiredViewAsType(source, R.id.tab_photos, "field 'mTabPhotos'", TabLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
        target.tv_folder_name = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tv_folder_name'", TextView.class);
        // Both containers are typed as ViewGroup, so any layout class in the XML satisfies the
        // lookup.
        target.lay_bottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'lay_bottom'", ViewGroup.class);
        target.btnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
        target.laySelectAll = Utils.findRequiredViewAsType(source, R.id.lay_select_all, "field 'laySelectAll'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ActivitySelectPhotos target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields, so a repeated call meets the null check
            // above and throws. Nulling each field then stops the activity from keeping references
            // to its views.
            this.target = null;
            target.mTvScreenTitle = null;
            target.mVpPhotos = null;
            target.mTabPhotos = null;
            target.mBtnNext = null;
            target.tv_folder_name = null;
            target.lay_bottom = null;
            target.btnSelectAll = null;
            target.laySelectAll = null;
        }
    }
}
