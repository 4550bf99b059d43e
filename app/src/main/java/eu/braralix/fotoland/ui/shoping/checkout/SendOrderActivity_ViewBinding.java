/*
 * Fills SendOrderActivity's view fields from the inflated layout and sends the order button's
 * clicks to it. unbind undoes both. The constructor must run before the activity reads any of
 * these fields. unbind may run only once, and afterwards every bound field is null.
 */
package eu.braralix.fotoland.ui.shoping.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.views.ProgressWheel;

/**
 * Binds the checkout views by id into the activity fields. Clicks on btnSendOrder go to
 * onBtnSendOrderClicked.
 */
public class SendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that the bindings were
   * already cleared.
   */
  private SendOrderActivity target;

  private View sendOrderButtonView;

  public SendOrderActivity_ViewBinding(final SendOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once, with the quoted description, if the id is absent from source or
    // the view is not of the given class. A layout change therefore fails here rather than as a
    // later null.
    target.txt_send_to_details = Utils.findRequiredViewAsType(source, R.id.txt_send_to_details, "field 'txt_send_to_details'", TextView.class);
    target.txtPriceProducts = Utils.findRequiredViewAsType(source, R.id.txtPriceProducts, "field 'txtPriceProducts'", TextView.class);
    target.txtPriceDelivery = Utils.findRequiredViewAsType(source, R.id.txtPriceDelivery, "field 'txtPriceDelivery'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
    target.rgPaymentType = Utils.findRequiredViewAsType(source, R.id.rgPaymentType, "field 'rgPaymentType'", RadioGroup.class);
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", EditText.class);
    target.pwLoading = Utils.findRequiredViewAsType(source, R.id.pwLoading, "field 'pwLoading'", ProgressWheel.class);
    // The button view is kept so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.btnSendOrder, "field 'btnSendOrder' and method 'onBtnSendOrderClicked'");
    target.btnSendOrder = Utils.castView(view, R.id.btnSendOrder, "field 'btnSendOrder'", Button.class);
    sendOrderButtonView = view;
    // The debouncing listener drops a click that comes right after one it just handled. This adds
    // to the hidden-button guard against sending the same order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSendOrderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null. Clearing the listener stops the
    // button from holding a reference to the activity.
    SendOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code must not reach these views once
    // unbound.
    target.txt_send_to_details = null;
    target.txtPriceProducts = null;
    target.txtPriceDelivery = null;
    target.txtTotalPrice = null;
    target.rgPaymentType = null;
    target.edtNotes = null;
    target.pwLoading = null;
    target.btnSendOrder = null;

    sendOrderButtonView.setOnClickListener(null);
    sendOrderButtonView = null;
  }
}
