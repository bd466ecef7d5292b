// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps needs the Play services
// app). The MapView stand-in honours the gesture switches; toolbar and compass are not drawn.
// isAllGesturesEnabled has no counterpart in the real class: the app sets allGesturesEnabled as a
// Kotlin property, which needs a getter.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mapToolbarEnabled = true;
    private boolean compassEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    UiSettings() {
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    /**
     * True when scroll, zoom, rotate and tilt gestures are all on.
     */
    public boolean isAllGesturesEnabled() {
        return scrollGesturesEnabled && zoomGesturesEnabled && rotateGesturesEnabled && tiltGesturesEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
    }
}
