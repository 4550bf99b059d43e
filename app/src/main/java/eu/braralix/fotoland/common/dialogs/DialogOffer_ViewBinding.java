/*
 * Connects a DialogOffer to its inflated layout. The constructor finds the confirm button, the
 * cancel button and the offer text by id, stores them in the fragment's fields and attaches click
 * listeners that call onNextClick and onCancelClick. unbind undoes this exactly once by clearing
 * the fields and listeners, and a second call throws.
 */
package eu.braralix.fotoland.common.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class DialogOffer_ViewBinding implements Unbinder {
  private DialogOffer target;

  /**
   * Kept so unbind can detach the listener later.
   */
  private View confirmView;

  private View cancelView;

  public DialogOffer_ViewBinding(final DialogOffer target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is absent from source, naming both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'btnConfirm' and method 'onNextClick'");
    target.btnConfirm = Utils.castView(view, R.id.tv_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // The debouncing listener folds rapid repeated taps into one call, so a double tap does not
    // start photo selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.tv_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    target.txtFreeOffer = Utils.findRequiredViewAsType(source, R.id.txtFreeOffer, "field 'txtFreeOffer'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogOffer target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnCancel = null;
    target.txtFreeOffer = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
