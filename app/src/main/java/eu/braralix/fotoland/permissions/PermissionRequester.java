/*
 * Checks one runtime permission at a time and reports the result through PermissionCallback, using
 * PermissionUtils.getPermissionGroup as the request code. A permission already held is reported at
 * once. Otherwise the system request is made, preceded by a rationale dialog when the platform
 * asks for one. The activity must pass its onRequestPermissionsResult here for the granted or
 * denied callback to fire; data given to checkPermissionWithData is held until then.
 */
package eu.braralix.fotoland.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import eu.braralix.fotoland.callbacks.PermissionCallback;
import eu.braralix.fotoland.util.PermissionUtils;

public class PermissionRequester {

    private Activity activity;
    private PermissionCallback callback;
    /**
     * Set by every check, so a newer check replaces data still waiting for an earlier result.
     */
    private Object pendingData;

    public PermissionRequester(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only a single granted result counts; an empty result array, as from an interrupted
        // request, is reported as denied.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            callback.onPermissionGranted(requestCode);
            callback.onPermissionData(requestCode, pendingData);
        }
        else
            callback.onPermissionDenied(requestCode);
    }


    public void checkPermission( String permission) {
        checkPermissionWithMessage(permission, null);
    }

    public void checkPermissionWithMessage(String permission, String message) {
        checkPermissionWithData(permission, message, null);
    }
    public void checkPermissionWithData(final String permission, String message, Object data) {
        this.pendingData = data;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
            requestPermission(permission, message);
        else {
            // Same group code as the system request uses, so callers see one code whichever path
            // runs.
            callback.onPermissionGranted(
                    PermissionUtils.getPermissionGroup(permission));
            callback.onPermissionData(
                    PermissionUtils.getPermissionGroup(permission), data);
        }
    }

    private void requestPermission(final String permission, String message) {
        final Runnable action = new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(activity, new String[]{permission},
                        PermissionUtils.getPermissionGroup(permission));
            }
        };

        // When there is no rationale to show, the request goes straight to the system.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        {
            showConfirmDialog(action, permission, message);
        } else
            action.run();

    }

    private void showConfirmDialog(final Runnable action, String permission, String message) {
        if (action == null || TextUtils.isEmpty(permission))
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // A null or empty message falls back to the PermissionUtils text for this permission.
        if (TextUtils.isEmpty(message))
            builder.setMessage(PermissionUtils.getPermissionRationale(activity, permission));
        else
            builder.setMessage(message);

        // The dialog cannot be dismissed and has only an OK button, so the request always follows
        // it.
        builder.setCancelable(false);

        builder.setPositiveButton(activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.run();
            }
        });

        builder.show();

    }

}
