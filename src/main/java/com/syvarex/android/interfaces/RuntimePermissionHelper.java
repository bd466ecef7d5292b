/*
 * Static helpers that a RuntimePermission host delegates to for SIM state, runtime permissions,
 * and location provider and settings checks. requestPermissionsWithHint either returns true at
 * once or starts a request, optionally behind a confirm dialog, and reports a dialog refusal
 * through the host's per-permission callbacks. checkLocationSettings asks Play services'
 * SettingsClient whether location settings satisfy the request. handleLocationSettingResult then
 * reports the outcome asynchronously as one of four results: enabled, a resolution dialog started
 * under the same request code, the system location settings opened, or an exception callback.
 */
package com.syvarex.android.interfaces;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.syvarex.android.R;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.util.Utils;

import timber.log.Timber;

public final class RuntimePermissionHelper {


    public static boolean isSimReady(RuntimePermission runtimePermission) {
        // Below Android O the SIM is not queried and the method reports ready. From O on, it is
        // ready only when a TelephonyManager exists and reports SIM_STATE_READY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TelephonyManager telephonyManager = (TelephonyManager) runtimePermission.getRuntimePermissionContext().getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null && TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState();
        }
        return true;
    }


    /**
     * Returns true only when the host's checkPermission already accepts the permissions. Otherwise
     * it starts the flow and returns false, and the outcome arrives later through the host's
     * callbacks.
     */
    public static boolean requestPermissionsWithHint(RuntimePermission runtimePermission, int requestCode, String[] permissions, String hintText) {
        if (runtimePermission.checkPermission(permissions)) {
            return true;
        }

        // A null hint requests at once. With a hint, the system request happens only if the user
        // presses OK in the confirm dialog.
        if (hintText != null) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(runtimePermission.getRuntimePermissionContext(), (runtimePermission.getRuntimePermissionContext()).getString(R.string.ok),
                    (runtimePermission.getRuntimePermissionContext()).getString(R.string.maybeLater), hintText, new ConfirmDialog.Function() {
                @Override
                public void onYes() {
                    runtimePermission.requestRuntimePermissions(permissions, requestCode);
                }

                @Override
                public void onNo() {
                    Timber.e("Denied in our own permission hint, requestCode: %d", requestCode);
                    // The bits from 12 upward pick the permission family. For example, 4101 >> 12
                    // is 1 (location) and 8195 >> 12 is 2 (phone), while other families are only
                    // logged. The grant results passed are null because the system was never
                    // asked.
                    switch (requestCode >> 12) {
                        case 1: {
                            Timber.e("location request permission denied!");
                            runtimePermission.onLocationPermissionNotGrant(requestCode, permissions, null);
                            break;
                        }
                        case 2: {
                            Timber.e("phone request permission denied!");
                            runtimePermission.onPhonePermissionNotGrant(requestCode, permissions, null);
                            break;
                        }

                        default:
                            break;
                    }
                }

            });
            confirmDialog.show();
        } else {
            runtimePermission.requestRuntimePermissions(permissions, requestCode);
        }

        return false;
    }

    public static boolean isGpsProviderEnabled(RuntimePermission runtimePermission) {
        boolean gpsProviderEnabled = false;
        LocationManager locationManager = (LocationManager) runtimePermission.getRuntimePermissionContext().getSystemService(Context.LOCATION_SERVICE);
        // Any exception here leaves the result false, including the one thrown when no
        // LocationManager is returned.
        try {
            gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gpsProviderEnabled;
    }

    public static boolean isNetworkOrGpsEnabled(RuntimePermission runtimePermission) {
        boolean networkProviderEnabled = false;
        LocationManager locationManager = (LocationManager) runtimePermission.getRuntimePermissionContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Network state comes from the LocationManager, and is false on any exception, while GPS
        // state comes from the host's isGPSLocationSettingEnable. One enabled source is enough.
        boolean gpsEnabled = runtimePermission.isGPSLocationSettingEnable();
        return gpsEnabled || networkProviderEnabled;
    }

    public static boolean isLocationEnabledWithPermission(RuntimePermission runtimePermission) {
        // Needs both coarse and fine location to pass checkPermission. Because && short-circuits,
        // the host's general location setting is consulted only when permission is held.
        return runtimePermission.checkPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
                && runtimePermission.isLocationSettingEnable();
    }

    public static boolean isLocationPermissionAndGpsEnabled(RuntimePermission runtimePermission) {
        // Same permission check as above, paired with the GPS-specific setting instead.
        return runtimePermission.checkPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
                && runtimePermission.isGPSLocationSettingEnable();
    }

    public static void checkLocationSettings(RuntimePermission runtimePermission, int requestCode) {

        // Resolving settings needs an Activity, so without one the check fails at once through
        // onLocationSettingException.
        if (runtimePermission.getRuntimePermissionActivity() == null) {
            runtimePermission.onLocationSettingException(requestCode);
            return;
        }

        // SettingsClient comes from Google Play services, so without them the same exception
        // callback is used.
        if (!Utils.isGooglePlayServicesAvailable(runtimePermission.getRuntimePermissionActivity())) {
            runtimePermission.onLocationSettingException(requestCode);
            Timber.e("Google play services is not available");
            return;
        }

        Activity activity = runtimePermission.getRuntimePermissionActivity();
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);

        // The request built from LocationLiveData's builder is what gets checked. The result is
        // handled in handleLocationSettingResult once the task completes.
        LocationSettingsRequest.Builder builder = LocationLiveData.getLocationSettingsRequest();
        settingsClient.checkLocationSettings(builder.build()).addOnCompleteListener(task -> handleLocationSettingResult(runtimePermission, requestCode, task));
    }

    private static void handleLocationSettingResult(RuntimePermission runtimePermission, int requestCode, Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows the task's ApiException if it failed with one. Returning normally
            // means the current settings already satisfy the request.
            task.getResult(ApiException.class);
            runtimePermission.onLocationSettingEnable(requestCode);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                // The device cannot change its settings to satisfy the request, so there is
                // nothing to resolve.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Timber.e("Setting change unavailable");
                    runtimePermission.onLocationSettingException(requestCode);
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Timber.e("Location is off");
                    try {
                        // Shows the system dialog asking the user to turn location on. Its outcome
                        // reaches the activity's onActivityResult under this requestCode, not this
                        // method, and any failure to launch it ends in the exception callback.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        resolvable.startResolutionForResult(runtimePermission.getRuntimePermissionActivity(), requestCode);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        Timber.e("Send Intent Exception");
                        runtimePermission.onLocationSettingException(requestCode);
                    } catch (ClassCastException cce) {
                        Timber.e("Class Cast Exception ResolvableApiException");
                        runtimePermission.onLocationSettingException(requestCode);
                    } catch (Exception ex) {
                        Timber.e("checkLocationSetting with general exception");
                        runtimePermission.onLocationSettingException(requestCode);
                    }
                    break;
                default:
                    // For any other status, the LocationManager decides. If either provider is on,
                    // location counts as enabled. If both are off, the system location settings
                    // screen opens and no host callback is made here.
                    LocationManager locationManager = (LocationManager) runtimePermission.getRuntimePermissionContext().getSystemService(Context.LOCATION_SERVICE);
                    try {
                        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                        if (gpsEnabled || networkEnabled)
                            runtimePermission.onLocationSettingEnable(requestCode);
                        else
                            runtimePermission.getRuntimePermissionContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Timber.e("Setting unknown error");
                        runtimePermission.onLocationSettingException(requestCode);
                    }
                    break;
            }
        }
    }

    /**
     * @return true if we already have the permission
     */
    /*
    Être prudent : avant Android Marshmallow, les autorisations sont accordées lors de l'installation.
    Cela ne signifie pas qu'il y a un bug :)
     */
    public static boolean hasAllPermissions(RuntimePermission runtimePermission, String[] permissions) {
        // An empty array counts as fully granted.
        if (permissions.length < 1)
            return true;
        boolean allGrantedOrNotNeeded = true;
        // &= keeps checking every permission instead of stopping at the first denial. The flag
        // stays true only if all are granted.
        for (String permission : permissions)
            allGrantedOrNotNeeded &= ContextCompat.checkSelfPermission(runtimePermission.getRuntimePermissionContext(), permission) == PackageManager.PERMISSION_GRANTED;

        // Below API M this returns true whatever the loop found.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGrantedOrNotNeeded;
    }

    /**
     * Returns the activity typed as a Context; it can be null, as checkLocationSettings checks.
     */
    public static Context getActivity(RuntimePermission runtimePermission) {
        return runtimePermission.getRuntimePermissionActivity();
    }
}
