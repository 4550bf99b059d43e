/*
 * Maps Android permission names to app values. getPermissionGroup gives a group number, and
 * getPermissionRationale gives an explanation string read from resources.
 */
package eu.braralix.fotoland.util;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import eu.braralix.fotoland.R;

public class PermissionUtils {
    // storage permissions map to group 0, accounts to group 1, anything else to -1
    public static int getPermissionGroup(String permission) {
        // Both storage permissions share group 0 and GET_ACCOUNTS is group 1; null, empty or any
        // other permission gives -1.
        if (!TextUtils.isEmpty(permission)) {
            switch (permission) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    return 0;
                case Manifest.permission.GET_ACCOUNTS:
                    return 1;
                default:
                    return -1;
            }
        }

        return -1;
    }

    public static String getPermissionRationale(Context context, String permission) {
        // Only the two storage permissions have a rationale; every other input, null or empty
        // included, returns an empty string.
        String permissionRationale = "";
        if (!TextUtils.isEmpty(permission)) {
            switch (permission) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionRationale = context.getResources().getString(R.string.permission_details_external_storage);
                    break;
            }
        }

        return permissionRationale;
    }
}
