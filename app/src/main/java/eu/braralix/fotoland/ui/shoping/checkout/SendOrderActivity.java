/*
 * Runs the last checkout screen for the UserCheckoutInfo passed under the "info" extra: it shows
 * the delivery details and prices, then places the order through the API. setData reads and checks
 * the extra, fills the labels and writes the delivery price back into the info. While the user
 * types in the notes field, the info's comments are updated. onBtnSendOrderClicked records the
 * payment type, builds a request from the info's current state and enqueues it. An online order
 * then opens the card payment screen, and onActivityResult turns that screen's result into a
 * success dialog or a restored button.
 */
package eu.braralix.fotoland.ui.shoping.checkout;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.api.ApiManager;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.common.views.ProgressWheel;
import eu.braralix.fotoland.ui.shoping.checkout.holders.PlaceOrderRequest;
import eu.braralix.fotoland.ui.shoping.checkout.holders.PlaceOrderResponse;
import eu.braralix.fotoland.ui.shoping.checkout.order.PlaceOrderRequestCreatorFactory;
import eu.braralix.fotoland.ui.shoping.checkout.pay.OrderDialogs;
import eu.braralix.fotoland.ui.shoping.checkout.pay.PayActivity;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendOrderActivity extends BaseActivity {

    TextView txt_send_to_details;

    TextView txtPriceProducts;

    TextView txtPriceDelivery;

    TextView txtTotalPrice;

    RadioGroup rgPaymentType;

    EditText edtNotes;

    ProgressWheel pwLoading;

    Button btnSendOrder;

    /**
     * Created in setData from the intent extra; setOnline, setComments and setDeliveryPrice change
     * it on this screen before each request is built from it.
     */
    private UserCheckoutInfo checkoutInfo;
    private PlaceOrderRequestCreatorFactory orderRequestBuilder;
    /**
     * The most recent place-order call; it is cancelled before a new one replaces it and again in
     * onDestroy.
     */
    private Call<PlaceOrderResponse> placeOrderCall;

    private PlaceOrderRequest buildPlaceOrderRequest() {
        // The factory picks a creator for the info, and the request reflects the info at the
        // moment of the call, so setOnline must run before this.
        return orderRequestBuilder.createCreator(checkoutInfo).createRequest();
    }

    private double getDeliveryPrice() {
      // Free delivery overrides the method's price: a method priced 15 with isFreeDelivery true
      // yields 0.
      return  checkoutInfo.isFreeDelivery() ? 0 : checkoutInfo.getDeliveryMethod().getPrice();
    }

    private void openCardPayment(String orderId) {
        // The order id goes into the idorderext query parameter: an id of 123 gives the api base
        // url followed by mobilpay/card.php?idorderext=123.
        PayActivity.LAUNCHER.start(this, getString(R.string.api_base_url) + "mobilpay/card.php?idorderext=" + orderId, getString(R.string.payment));
    }

    /**
     * The send button is hidden while the wheel shows, so the user cannot send again during a
     * request; INVISIBLE keeps its layout space.
     */
    protected void showLoading() {
        btnSendOrder.setVisibility(View.INVISIBLE);
        pwLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        btnSendOrder.setVisibility(View.VISIBLE);
        pwLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_order;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.label_checkout);
    }

    @Override
    protected void init() {
        super.init();
        // this will not let the phone's software keyboard to hide the button at order
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PayActivity.REQUEST_CODE with RESULT_OK counts as a finished order. Any other result shows
        // no dialog; an unpaid payment screen gives the send button back.
        if(requestCode == PayActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // se termina comanda aici ca ultim pas !!
            OrderDialogs.showOrderSuccessDialog(this);
        } else if (requestCode == PayActivity.REQUEST_CODE) {
            hideLoading();
        }
    }

    public void onBtnSendOrderClicked() {
        showLoading();

        // Any checked id other than rbOnline counts as offline, including no selection.
        final boolean online = rgPaymentType.getCheckedRadioButtonId() == R.id.rbOnline;
        checkoutInfo.setOnline(online);

        // Only one call is tracked, so an earlier one is cancelled before the field is
        // overwritten.
        if(placeOrderCall != null){
            placeOrderCall.cancel();
        }

        final PlaceOrderRequest request = buildPlaceOrderRequest();

        placeOrderCall = ApiManager.getInstance().getService().placeOrder(request);

        placeOrderCall.enqueue(new Callback<PlaceOrderResponse>() {
            @Override
            public void onResponse(Call<PlaceOrderResponse> call, Response<PlaceOrderResponse> response) {
                // Only HTTP 200 with a parsed body counts as success; any other status, even
                // another 2xx, shows the error dialog.
                if (response.code() == 200 && response.body() != null) {
                    if (online) {
                        openCardPayment(response.body().getIdOrder());
                        // Returning skips hideLoading, so the wheel stays up while the payment
                        // screen runs; onActivityResult restores the button if payment does not
                        // finish.
                        return;
                    } else {
                        OrderDialogs.showOrderSuccessDialog(SendOrderActivity.this);
                    }
                } else {
                    OrderDialogs.showOrderErrorDialog(SendOrderActivity.this);
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<PlaceOrderResponse> call, Throwable t) {
                Log.e("SendOrderActivity", "onFailure", t);
               OrderDialogs.showOrderErrorDialog(SendOrderActivity.this);
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending call keeps its callback from showing dialogs for a destroyed
        // activity.
        if(placeOrderCall != null){
            placeOrderCall.cancel();
        }
    }

    @Override
    protected void setActions() {
        super.setActions();

        edtNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit stores the trimmed text, so the comments in the info always match the
                // field without a separate save step.
                checkoutInfo.setComments(edtNotes.getText().toString().trim());
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();

        // The "info" key matches the one UploadImagesActivity.startSendOrder puts into the intent.
        checkoutInfo = (UserCheckoutInfo) getIntent().getSerializableExtra("info");

        // A missing info or cart list throws at once rather than showing a screen with no order to
        // send.
        if(checkoutInfo == null){
            throw new IllegalStateException("info is null");
        }

        if(checkoutInfo.getCartProducts() == null){
            throw new IllegalStateException("carts from info is null");
        }

        String details = checkoutInfo.getUserFullName()
                + "\n"
                + checkoutInfo.getDeliveryAddress()
                + "\n"
                + checkoutInfo.getDeliveryCityAndCounty();
        txt_send_to_details.setText(details);
        txtPriceDelivery.setText(Price.addCurrency(this, (float) getDeliveryPrice()));
        // The total is the products price plus delivery: products 100 and delivery 15 show 115.
        float productsPrice = Price.getTotalPrice(this, checkoutInfo.getCartProducts());
        txtPriceProducts.setText(Price.addCurrency(this, productsPrice));
        txtTotalPrice.setText(Price.addCurrency(this, productsPrice + (float)(getDeliveryPrice())));
        // The info carries the same delivery price that the labels display.
        checkoutInfo.setDeliveryPrice(getDeliveryPrice());

        // The factory is created only after checkoutInfo is set; buildPlaceOrderRequest needs
        // both.
        orderRequestBuilder = new PlaceOrderRequestCreatorFactory(this);
    }

    @Override
    protected boolean showCartIcon() {
         return false;
    }
}
