/*
 * Looks up rv_colors in the given root view and stores it in ActivitySelectColor's rvColors field,
 * keeping the activity until unbind.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

/**
 * Binds the colour list. unbind works once, leaves rvColors null and throws if called again.
 */
public class ActivitySelectColor_ViewBinding implements Unbinder {
  private ActivitySelectColor target;

  public ActivitySelectColor_ViewBinding(ActivitySelectColor target, View source) {
    this.target = target;

    // Fails if rv_colors is missing from the layout or is not a RecyclerView.
    target.rvColors = Utils.findRequiredViewAsType(source, R.id.rv_colors, "field 'rvColors'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivitySelectColor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColors = null;
  }
}
