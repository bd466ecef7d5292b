/*
 * Static entry points for the success, canceled and failed outcomes of a location settings
 * request, each given the receiving LocationSettingResult and the request code.
 */
package com.syvarex.android.interfaces;

public final class LocationSettingResultCallbacks {
    public static void onLocationSettingSuccess(LocationSettingResult locationSettingResult, int requestCode) {

    }

    public static void onLocationSettingCanceled(LocationSettingResult locationSettingResult, int requestCode) {
    }

    public static void onLocationSettingFailed(LocationSettingResult locationSettingResult, int requestCode) {
    }


}
