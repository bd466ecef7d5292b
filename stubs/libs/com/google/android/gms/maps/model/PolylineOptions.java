// Stand-in for com.google.android.gms.maps.model.PolylineOptions (play-services-maps needs the
// Play services app): the points of a line, in order.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions() {
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }
}
