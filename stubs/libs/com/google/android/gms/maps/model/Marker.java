// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps needs the Play
// services app): a marker added to the map stand-in.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {

    private final MarkerOptions options;
    private final Consumer<Marker> infoWindowShower;

    /**
     * Made by the GoogleMap stand-in; showInfoWindow hands the marker to infoWindowShower.
     */
    public Marker(MarkerOptions options, Consumer<Marker> infoWindowShower) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        this.options = options;
        this.infoWindowShower = infoWindowShower;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
        infoWindowShower.accept(this);
    }
}
