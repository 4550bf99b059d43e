/*
 * Looks up the dialog's progress wheel, percent label and cancel button in the inflated layout and
 * stores them in its fields. Cancel clicks are routed to onBtnCancelClicked through a debouncing
 * listener. unbind clears those fields and the click listener, and it can run once per binding.
 */
package eu.braralix.fotoland.common.images;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.views.ProgressWheel;

public class ImageProcessingDialog_ViewBinding implements Unbinder {
  private ImageProcessingDialog target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnCancel;

  public ImageProcessingDialog_ViewBinding(final ImageProcessingDialog target, View source) {
    this.target = target;

    View view;
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressWheel'", ProgressWheel.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onBtnCancelClicked'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnCancelClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ImageProcessingDialog target = this.target;
    // Clearing target first makes any second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWheel = null;
    target.txtProgress = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
