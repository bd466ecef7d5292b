package com.syvarex.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Answers whether runtime permissions are granted to the app.
 */
public class PermissionUtils {

    private final Context context;

    public PermissionUtils(Context context) {
        this.context = context;
    }

    /**
     * Works on the application context, so the instance may outlive the caller.
     */
    public static PermissionUtils with(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new PermissionUtils(applicationContext != null ? applicationContext : context);
    }

    /**
     * True when either the fine or the coarse location permission is granted.
     */
    public boolean isLocationAvailable() {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
