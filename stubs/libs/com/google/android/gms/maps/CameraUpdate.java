// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps needs the Play services
// app): a camera move, worked out against the map's size when it is applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int boundsPadding;

    private CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int boundsPadding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.boundsPadding = boundsPadding;
    }

    static CameraUpdate toTarget(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, null, 0);
    }

    static CameraUpdate toBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, 0f, bounds, padding);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /**
     * The camera after this update, for a map whose usable area (inside the map padding) is
     * width by height pixels. Bounds are centred and given the largest zoom at which they fit
     * inside that area less their padding on each side; with no room left the zoom stays.
     */
    CameraPosition resolve(CameraPosition current, int width, int height, float density) {
        if (bounds == null) {
            return CameraPosition.fromLatLngZoom(target, clampZoom(zoom));
        }
        double world0 = Projection.worldSize(0f, density);
        double west = Projection.worldX(bounds.southwest.longitude, world0);
        double east = Projection.worldX(bounds.northeast.longitude, world0);
        double spanX = east - west;
        if (spanX < 0) {
            spanX += world0;
        }
        double north = Projection.worldY(bounds.northeast.latitude, world0);
        double south = Projection.worldY(bounds.southwest.latitude, world0);
        double spanY = south - north;
        LatLng center = Projection.fromWorld(west + spanX / 2, north + spanY / 2, world0);

        double availableWidth = width - 2.0 * boundsPadding;
        double availableHeight = height - 2.0 * boundsPadding;
        if (availableWidth <= 0 || availableHeight <= 0) {
            return CameraPosition.fromLatLngZoom(center, current.zoom);
        }
        double zoomX = spanX > 0 ? log2(availableWidth / spanX) : MAX_ZOOM;
        double zoomY = spanY > 0 ? log2(availableHeight / spanY) : MAX_ZOOM;
        return CameraPosition.fromLatLngZoom(center, clampZoom((float) Math.min(zoomX, zoomY)));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
