// Stand-in for com.google.android.gms.maps.Projection (play-services-maps needs the Play services
// app). Converts between points and screen pixels of the map stand-in with the Web Mercator
// projection, for the camera and map size at the time it was taken (as the real one does).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    /** Width of the whole world at zoom 0, in dp, as on Google's tiles. */
    static final double TILE_SIZE_DP = 256.0;
    private static final double MAX_SIN = 0.9999;

    private final double centerWorldX;
    private final double centerWorldY;
    private final double worldSize;
    private final float screenCenterX;
    private final float screenCenterY;

    Projection(LatLng target, float zoom, float density, float screenCenterX, float screenCenterY) {
        this.worldSize = worldSize(zoom, density);
        this.centerWorldX = worldX(target.longitude, worldSize);
        this.centerWorldY = worldY(target.latitude, worldSize);
        this.screenCenterX = screenCenterX;
        this.screenCenterY = screenCenterY;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude, worldSize) - centerWorldX;
        // The shorter way round the world.
        if (dx > worldSize / 2) {
            dx -= worldSize;
        } else if (dx < -worldSize / 2) {
            dx += worldSize;
        }
        double dy = worldY(location.latitude, worldSize) - centerWorldY;
        return new Point((int) Math.round(screenCenterX + dx), (int) Math.round(screenCenterY + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(centerWorldX + (point.x - screenCenterX), centerWorldY + (point.y - screenCenterY), worldSize);
    }

    static double worldSize(float zoom, float density) {
        return TILE_SIZE_DP * density * Math.pow(2.0, zoom);
    }

    static double worldX(double longitude, double worldSize) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    static double worldY(double latitude, double worldSize) {
        double sin = Math.max(-MAX_SIN, Math.min(MAX_SIN, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    static LatLng fromWorld(double x, double y, double worldSize) {
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
