/*
 * Static handlers for location, camera, storage and phone permission results. Each takes the
 * receiver plus the request code, permission names and grant results, in the shape Android's
 * onRequestPermissionsResult delivers them.
 */
package com.syvarex.android.interfaces;

public final class PermissionResultCallbacks {
    public static void onLocationPermissionResult(RequestPermissionsResult requestPermissionsResult, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onCameraPermissionResult(RequestPermissionsResult requestPermissionsResult, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onStoragePermissionResult(RequestPermissionsResult requestPermissionsResult, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onPhonePermissionResult(RequestPermissionsResult requestPermissionsResult, int requestCode, String[] permissions, int[] grantResults) {
    }


}
