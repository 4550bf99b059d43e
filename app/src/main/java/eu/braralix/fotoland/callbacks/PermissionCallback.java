/*
 * Receives the outcome of a permission request for each group: granted, denied, or extra data of
 * any type for that group.
 */
package eu.braralix.fotoland.callbacks;

/**
 * Results of PermissionRequester, keyed by PermissionUtils.getPermissionGroup.
 */
public interface PermissionCallback {
    void onPermissionGranted(int group);

    void onPermissionData(int group, Object data);

    void onPermissionDenied(int group);
}
