/*
 * Looks up the banner pager, item list, screen title and banner title in the given root view and
 * stores them on the activity. unbind() later nulls those four fields and the stored target.
 */
package eu.braralix.fotoland.ui.selectItem;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class ActivitySelectItem_ViewBinding implements Unbinder {
  private ActivitySelectItem target;

  public ActivitySelectItem_ViewBinding(ActivitySelectItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class, so the activity layout must define all four ids.
    target.mVpBanners = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanners'", ViewPager.class);
    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", RecyclerView.class);
    target.mTvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'mTvScreenTitle'", TextView.class);
    target.tv_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tv_banner_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySelectItem target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpBanners = null;
    target.mRvItems = null;
    target.mTvScreenTitle = null;
    target.tv_banner_title = null;
  }
}
