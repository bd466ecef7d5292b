// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location needs the
// Play services app). Receives what the FusedLocationProviderClient stand-in reads from the
// platform LocationManager.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
