/*
 * Binds the product list and loading spinner views by ID onto the activity's fields. unbind nulls
 * them so the activity drops the view references.
 */
package eu.braralix.fotoland.ui.products;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class ActivitySelectProduct_ViewBinding implements Unbinder {
  private ActivitySelectProduct target;

  public ActivitySelectProduct_ViewBinding(ActivitySelectProduct target, View source) {
    this.target = target;

    // A missing ID or a wrong view type throws here, with the field name in the message.
    target.mRvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRvProducts'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivitySelectProduct target = this.target;
    // Unbinding a second time throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProducts = null;
    target.loading = null;
  }
}
