// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps needs the Play
// services app).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return CameraUpdate.toTarget(latLng, zoom);
    }

    /**
     * Fits the bounds with padding pixels free on each side, worked out when the update is
     * applied, against the map's size then.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return CameraUpdate.toBounds(bounds, padding);
    }
}
