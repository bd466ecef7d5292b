// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps needs the Play
// services app).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
