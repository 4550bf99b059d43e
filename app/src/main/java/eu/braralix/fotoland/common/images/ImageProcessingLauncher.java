/*
 * Runs one processing job for a set of user selections. show() opens the progress dialog and binds
 * to ImageProcessorService; once connected, the service starts the job with the selections and an
 * internal callback. That callback sends progress to the dialog and sends finish or error to the
 * caller's listener; finishing dismisses the dialog, but an error leaves it open. release() stops
 * the service, dismisses the dialog, unbinds and drops the activity and listener. The dialog's
 * cancel listener also calls release(). show() must come before release(), because release() nulls
 * the activity that show() needs.
 */
package eu.braralix.fotoland.common.images;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import eu.braralix.fotoland.common.holders.UserSelections;

public class ImageProcessingLauncher {
    private AppCompatActivity activity;
    private ImageProcessingListener listener;
    private Intent serviceIntent;
    private UserSelections selections;
    private ServiceConnection connection;
    private ImageProcessorService service;
    private ImageProcessingDialog dialog;
    private ImageProcessingListener serviceCallback = new ImageProcessingListener() {
        @Override
        public void onFinished() {
            if(listener != null){
                listener.onFinished();
            }

            if (dialog != null) {
                // dismiss dialog in any case
                dialog.dismiss();
            }
        }

        @Override
        public void onProgress(float progress) {
            if (dialog != null) {
                dialog.updateProgress(progress);
            }
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

            if (listener != null) {
                // don't dismiss the dialog, just notify the listener
                listener.onError(e);
            }
        }
    };

    /**
     * Construction goes through create(), which only reorders the arguments.
     */
    private ImageProcessingLauncher(AppCompatActivity activity, ImageProcessingListener listener, UserSelections selections) {
        this.activity = activity;
        this.listener = listener;
        this.selections = selections;
        this.serviceIntent = new Intent(activity, ImageProcessorService.class);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {

                // A binder of any other type is ignored, and then no job starts.
                if (iBinder instanceof ImageProcessorService.LocalBinder) {
                    ImageProcessorService.LocalBinder binder = (ImageProcessorService.LocalBinder) iBinder;
                    service = binder.getService();
                    // The job is given this launcher's selections and serviceCallback, not the
                    // caller's listener directly.
                    service.start(ImageProcessingLauncher.this.selections, serviceCallback);

                }

            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // release() nulls the listener, so a disconnect after release reports nothing.
                if (ImageProcessingLauncher.this.listener == null) {
                    return;
                }
                ImageProcessingLauncher.this.listener.onError(new InterruptedException("Service got disconnected"));
            }
        };
    }

    public static ImageProcessingLauncher create(AppCompatActivity activity, UserSelections selections, ImageProcessingListener listener) {
        return new ImageProcessingLauncher(activity, listener, selections);
    }

    public void release() {
        if (this.service != null) {
            this.service.stopSelf();
        }

        if (this.dialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state.
            this.dialog.dismissAllowingStateLoss();
        }
        this.dialog = null;

        if (this.connection != null) {
            activity.unbindService(this.connection);
        }

        this.connection = null;
        this.listener = null;
        activity = null;
    }

    public ImageProcessingLauncher show() {
        dialog = new ImageProcessingDialog();
        dialog.show(activity.getSupportFragmentManager(), "idialog");
        // The dialog also calls this listener from onDestroy, so closing the dialog by any route
        // releases the whole launcher.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                release();
            }
        });

        // BIND_AUTO_CREATE starts the service if it is not already running. The job itself begins
        // only in onServiceConnected.
        boolean success = activity.bindService(this.serviceIntent, connection, Context.BIND_AUTO_CREATE);
        Log.d("ImageProcessor", "Connection will be made " + success);
        // Once the connection is cleared here, a later release() skips unbindService.
        if (!success) {
            activity.unbindService(connection);
            connection = null;
        }

        return this;
    }

}
