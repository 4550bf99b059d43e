/*
 * Fills UploadImagesActivity's progress and action views from source and routes clicks on the
 * action button back to the activity, and unbind reverses both. Binding must happen before the
 * activity touches these fields, and after unbind they are null again.
 */
package eu.braralix.fotoland.ui.shoping.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.views.ProgressWheel;

/**
 * Binds the upload screen views. Clicks on btnAction go to onBtnActionClicked, which starts the
 * upload again.
 */
public class UploadImagesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already cleared.
   */
  private UploadImagesActivity target;

  private View actionButtonView;

  public UploadImagesActivity_ViewBinding(final UploadImagesActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    // Looked up first as a plain view, so the same reference both fills btnAction and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onBtnActionClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    actionButtonView = view;
    // Debouncing drops a rapid repeat click, so a quick double tap calls onBtnActionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnActionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Removing the listener drops the button's reference to the activity.
    UploadImagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.txtProgress = null;
    target.btnAction = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
