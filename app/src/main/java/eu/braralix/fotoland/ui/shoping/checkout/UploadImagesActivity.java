/*
 * Runs the image upload step of checkout: it starts UploadImagesService and follows the service's
 * broadcasts until it can move on to SendOrderActivity. The UserCheckoutInfo arrives under "info"
 * and is passed on unchanged. Each onStart registers the receiver and starts the service, and each
 * onStop unregisters it and stops the service, so the upload runs only while the screen is
 * visible. A completion broadcast marks the order uploaded, opens the send screen and finishes
 * this one. An error broadcast shows a retry button that starts the upload again.
 */
package eu.braralix.fotoland.ui.shoping.checkout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.common.views.ProgressWheel;

public class UploadImagesActivity extends BaseActivity {

    ProgressWheel progressBar;

    TextView txtProgress;

    Button btnAction;

    private UploadReceiver uploadReceiver;
    private UserCheckoutInfo checkoutInfo;
    /**
     * Used by onStop to stop the service; the other calls build an equal intent with
     * createServiceIntent.
     */
    private Intent serviceIntent;

    // ---------- init -------------------------

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_images;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.label_checkout);
    }

    @Override
    protected void init() {
        super.init();
         uploadReceiver = new UploadReceiver();
         serviceIntent = UploadImagesService.createServiceIntent(this);
         // The info is read in init, so a missing extra fails before any upload starts.
         checkoutInfo = (UserCheckoutInfo) getIntent().getSerializableExtra("info");

         if(checkoutInfo == null) {
             throw new IllegalStateException("info is lost from this intent");
         }
    }

    @Override
    protected void linkUI() {
        super.linkUI();
        // The action button appears only after an error, as the retry button.
        btnAction.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the stored upload details means a later checkout uploads every image again; the
        // service is stopped as well so its upload ends with the screen.
        CartStorage.getInstance(this).clearUploadDetails();
        stopService(UploadImagesService.createServiceIntent(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered before the upload starts so that the first progress or
        // completion broadcast is not missed.
        registerUploadReceiver();
        startUpload();
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterUploadReceiver();
        // Stopping the service cancels its uploader in onDestroy; the next onStart starts again,
        // and the service skips items that already have upload details.
        stopService(serviceIntent);
    }

    private void startUpload() {
        updateProgress(0);
        // The service ignores a start while an upload is running, so a repeated start does not
        // begin a second upload.
        startService(UploadImagesService.createServiceIntent(this));
    }

    public void onBtnActionClicked() {
        btnAction.setVisibility(View.GONE);
        startUpload();
    }

    private void registerUploadReceiver() {
        if (uploadReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(UploadImagesService.ACTION_UPDATE);
            // On API 33 and up, RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; the
            // service's own broadcasts name this package and still arrive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(uploadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(uploadReceiver, filter);
            }
        }
    }

    private void unregisterUploadReceiver() {
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
        }
    }

    private void updateProgress(float progress) {
        Log.d("Progress", "" + progress);

        progressBar.setProgress(progress);
        // Progress is a fraction: 0.456 becomes 45.6, which the int cast truncates to 45%.
        txtProgress.setText(((int)(progress * 100)) + "%");
    }

    private void onUploadCompleted() {
        Log.d("Progress", "completed");

        // Records the order's id as uploaded before leaving, and finish removes this screen so
        // that Back from the send screen does not return to it.
        UploadImagesService.markUploaded(this, checkoutInfo);
        startSendOrder(this, checkoutInfo);
        finish();
    }

    private void showError(Exception exc) {
        // Only an IllegalStateException whose message is exactly "pp is null" adds the reprocess
        // toast; every error still shows the retry button.
        if((exc instanceof IllegalStateException)
                && exc.getMessage() != null
                && exc.getMessage().equals("pp is null")){
            Toast.makeText(this, R.string.err_upload_images_reprocess, Toast.LENGTH_LONG).show();
        }

        btnAction.setText(R.string.retry);
        btnAction.setVisibility(View.VISIBLE);

        // The exception may be null when the broadcast carried none.
        if(exc != null) {
            exc.printStackTrace();
        }
    }

    @Override
    protected boolean showCartIcon() {
        return false;
    }

    // ---------------- statics -------------

    public static void start(Context context, UserCheckoutInfo info) {
        Intent intent = new Intent(context, UploadImagesActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    public static void startSendOrder(Context context, UserCheckoutInfo userCheckoutInfo) {
        Intent intent = new Intent(context, SendOrderActivity.class);
        intent.putExtra("info", userCheckoutInfo);
        context.startActivity(intent);
    }

    // ----------- receiver -----------

    private class UploadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A value of -1 marks a missing operation extra, and the receiver throws rather than
            // guess.
            int operation = intent.getIntExtra("oper", -1);

            if (operation == -1) {
                throw new IllegalArgumentException("no operation provided");
            }


            switch (operation) {
                case 1: // Progress change
                    float progress = intent.getFloatExtra("extra_p", -1);
                    // A value of -1 marks a missing progress extra; real progress values are
                    // fractions and are not expected to equal it.
                    if (progress == -1) {
                        throw new IllegalArgumentException("no progress provided in the intent");
                    }

                    updateProgress(progress);

                    break;
                case 2: // Completed

                    String[] completedData = intent.getStringArrayExtra("extra_c_d");

                    // Only the presence of completion data is checked here; its contents are not
                    // used by this screen.
                    if ((completedData == null || completedData.length == 0)) {
                        throw new IllegalArgumentException("intent does not have completion extra ");
                    }

                    onUploadCompleted();

                    break;

                case 3: // Error
                    Exception exception = (Exception) intent.getSerializableExtra("exc");

                    showError(exception);

                    break;
                default:
                    throw new UnsupportedOperationException("operation with id = " + operation + " is not supported");
            }
        }
    }
}
