// Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (play-services-location
// needs the Play services app): the status code the app checks, beside the common ones it
// inherits (RESOLUTION_REQUIRED).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
