package com.syvarex.android.interfaces;

/**
 * Results of runtime permission requests, by permission group (the bits above 12 of the request
 * code: 1 is location, 2 is phone). Grant results are null when the request was declined in the
 * app's own hint dialog.
 */
public interface RequestPermissionsResult {
    void onLocationPermissionGrant(int requestCode, String[] permissions, int[] grantResults);

    void onLocationPermissionNotGrant(int requestCode, String[] permissions, int[] grantResults);

    void onPhonePermissionGrant(int requestCode, String[] permissions, int[] grantResults);

    void onPhonePermissionNotGrant(int requestCode, String[] permissions, int[] grantResults);
}
