// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location
// needs the Play services app): the success result of a settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
