/*
 * Uploads the cart's images through UploadManager as a started service and reports progress,
 * success and errors as broadcasts on ACTION_UPDATE. The broadcasts use the "oper" codes 1, 2 and
 * 3 that UploadImagesActivity's receiver handles. onStartCommand skips items for which CartStorage
 * holds upload details. If nothing is left it reports success at once; otherwise it starts the
 * upload and runs in the foreground with an ongoing notification. The uploading flag blocks a
 * second upload and is cleared on success, error or destroy. The static helpers keep per-order
 * uploaded flags in the "upload.prefs" preferences.
 */
package eu.braralix.fotoland.ui.shoping.checkout;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.upload.UploadManager;

import java.util.ArrayList;
import java.util.List;

public class UploadImagesService extends Service {
    private UploadManager uploader;
    private CartStorage uploadStorage;
    /**
     * True from the start of an upload until success, error or destroy; onStartCommand uses it to
     * ignore repeated starts.
     */
    private boolean uploading = false;

    public static final String ACTION_UPDATE = "eu.braralix.fotoland.UploadImagesService.upload";

    /**
     * The action set here is the same string the broadcasts use; onStartCommand only checks that
     * the intent is not null.
     */
    public static Intent createServiceIntent(Context context) {
        Intent intent = new Intent(context, UploadImagesService.class);
        intent.setAction(ACTION_UPDATE);
        return intent;
    }

    private String createUploadChannel() {
        String channelId = "upload_service";
        String channelName = "Upload Background service";

        // An IMPORTANCE_NONE channel; this method is called only on API 26 and up, where
        // NotificationChannel exists.
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(chan);
        }


        return channelId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploader = new UploadManager();
        uploadStorage = CartStorage.getInstance(this);
        uploading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i("UploadImagesService", "onDestroy");

        if (uploader != null) {
            // Cancels an upload in progress, as happens when the activity stops the service in
            // onStop.
            uploader.cancel();
        }

        uploading = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start during an active upload is ignored, so the uploader never runs twice.
        if(uploading) {
            return START_NOT_STICKY;
        }

        if (intent == null) {
            return START_NOT_STICKY;
        }

        List<UserSelections> selectedImages = uploadStorage.getCartProducts();

        if (selectedImages.isEmpty()) {
            return START_NOT_STICKY;
        }


        List<UserSelections> alreadyUploaded = new ArrayList<>();
        String[] completedData = null;

        // Items with stored upload details count as already uploaded, and completedData keeps the
        // details of the last such item; for example, three items with two already done leaves one
        // to upload.
        for (int i = 0; i < selectedImages.size(); i++) {

            String[] data = uploadStorage.getUploadDetails(selectedImages.get(i).getId());

            if (data != null) {
                alreadyUploaded.add(selectedImages.get(i));
                completedData = data;
            }

        }

        selectedImages.removeAll(alreadyUploaded);

        // When everything is already uploaded, the service reports progress 1 and success with the
        // stored details right away and does not enter the foreground.
        if (selectedImages.isEmpty() && completedData != null) {
            uploadListener.onProgress(1f);
            uploadListener.onSuccess(completedData);
            return START_NOT_STICKY;
        }

        // The upload starts before the foreground notification is posted; the listener later
        // removes it with stopForeground(true).
        uploader.upload(this, selectedImages, uploadListener);

        String channelId = "";

        // Below API 26 the channel id stays empty; NotificationCompat ignores channels on those
        // versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channelId = createUploadChannel();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);

        builder.setOngoing(true)
                .setContentTitle(getString(R.string.uploading_photos))
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentText(getString(R.string.uploading_photos));

        startForeground(39551, builder.build());

        uploading = true;

        return START_NOT_STICKY;
    }

    /**
     * Initialised with the service instance, so it exists before onStartCommand uses it, including
     * for the immediate success path.
     */
    private UploadManager.UploadListener uploadListener = new UploadManager.UploadListener() {
        @Override
        public void onProgress(float progress) {

            Intent intent = createUploadIntent()
                    .putExtra("oper", 1)
                    .putExtra("extra_p", progress);

            sendBroadcast(intent);

            Log.i("UploadImagesService", "onProgressChanges " + progress);
        }

        @Override
        public void onError(Exception exception) {

            Intent intent = createUploadIntent()
                    .putExtra("oper", 3)
                    .putExtra("exc", exception);

            sendBroadcast(intent);

            stopForeground(true);

            // Clearing the flag lets a retry start from the activity begin a new upload.
            uploading = false;

            Log.i("UploadImagesService", "onError");
        }

        @Override
        public void onSuccess(String[] data) {
            Intent intent = createUploadIntent()
                    .putExtra("oper", 2)
                    .putExtra("extra_c_d", data);

            sendBroadcast(intent);

            stopForeground(true);

            Log.i("UploadImagesService", "onProgressCompleted");

            uploading = false;
        }

        private Intent createUploadIntent() {
            // setPackage limits delivery to receivers in this app.
            return new Intent(ACTION_UPDATE).setPackage(getPackageName());
        }
    };

    // -------------------- upload orders store -----------------

    public static boolean isUploaded(Context context, UserCheckoutInfo info) {
        SharedPreferences prefs = context.getSharedPreferences("upload.prefs", MODE_PRIVATE);
        // The order's id, as a string, is the key; orders never marked read as false.
        return prefs.getBoolean("" + info.getId(), false);
    }

    public static void markUploaded(Context context, UserCheckoutInfo info) {
        SharedPreferences prefs = context.getSharedPreferences("upload.prefs", MODE_PRIVATE);
        prefs.edit().putBoolean("" + info.getId(), true).apply();
    }

    public static void clearUploadState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("upload.prefs", MODE_PRIVATE);
        // Removes the flags of all orders at once, not just one.
        prefs.edit().clear().apply();
    }
}
