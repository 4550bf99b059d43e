/*
 * Two static helpers that show how an order ended in an AppCompat alert dialog. On success the
 * order state is wiped before the dialog appears. That dialog can only be left through OK, which
 * opens the product screen and finishes the calling activity.
 */
package eu.braralix.fotoland.ui.shoping.checkout.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.ui.products.ActivitySelectProduct;
import eu.braralix.fotoland.ui.shoping.checkout.UploadImagesService;

/**
 * The order's result. Success ends the order: the cart, its upload details and upload flags are
 * cleared, and OK goes back to the products. Error only tells; the order can be sent again.
 */
public class OrderDialogs {

    public static void showOrderSuccessDialog(final Activity activity) {
        // Clearing runs before the dialog is built, so the cart and the upload state are already
        // gone even if the dialog is never confirmed.
        CartStorage storage = CartStorage.getInstance(activity);
        storage.clearCart();
        storage.clearUploadDetails();
        UploadImagesService.clearUploadState(activity);

        new AlertDialog.Builder(activity)
                .setTitle(R.string.order_success_title)
                .setMessage(R.string.order_success_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the product screen first, then finishes the caller so that back
                        // does not return to the finished order.
                        ActivitySelectProduct.start(activity);
                        activity.finish();
                    }
                })
                .show();
    }

    public static void showOrderErrorDialog(Activity activity) {
        // This dialog can be cancelled and its OK has no listener, so both OK and back only
        // dismiss it; nothing is cleared.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(R.string.order_error_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
