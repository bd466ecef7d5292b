package com.syvarex.android.interfaces;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A screen that asks for runtime permissions and location settings. The shared logic is in
 * RuntimePermissionHelper; results come back through the super interfaces.
 */
public interface RuntimePermission extends RequestPermissionsResult, LocationSettingResult {

    Context getRuntimePermissionContext();

    /**
     * @return the hosting activity, or null when there is none (a detached fragment)
     */
    Activity getRuntimePermissionActivity();

    /**
     * @return true if all of the permissions are already granted
     */
    boolean checkPermission(String[] permissions);

    /**
     * @return true if all of the permissions are already granted; otherwise the request (after an
     * optional hint dialog) is started and false is returned
     */
    boolean checkPermissionAndRequest(int requestCode, String[] permissions, String hint);

    void requestRuntimePermissions(@NonNull String[] permissions, int requestCode);

    void checkLocationSettingsAndRequest(int requestCode);

    boolean isLocationAvailable();

    boolean isLocationSettingEnable();

    boolean isGPSLocationAvailable();

    boolean isGPSLocationSettingEnable();

    boolean isSimStateReady();
}
