// Stand-in for com.amalbit.trail.Route (com.amalbit:trail is not served). A line through the given
// points, placed on screen with the map's projection at the time it is created and drawn by a
// RouteOverlayView.
package com.amalbit.trail;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Projects the points to screen once, at creation, and draws them as a still line, unlike the
 * trail library, which animates the route and follows camera moves; the camera position set on the
 * Builder is stored but never read here.
 */
public final class Route {

    private final Path path = new Path();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Route(Builder builder, float density) {
        boolean first = true;
        for (LatLng latLng : builder.latLngs) {
            Point point = builder.projection.toScreenLocation(latLng);
            if (first) {
                path.moveTo(point.x, point.y);
                first = false;
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        setUp(shadowPaint, builder.routeShadowColor, 9 * density);
        setUp(bottomPaint, builder.bottomLayerColor, 5 * density);
        setUp(topPaint, builder.topLayerColor, 2 * density);
        // ARC gets the same straight polyline as PATH in this stub, whereas the library draws it
        // as a curved arc.
        if (builder.routeType == RouteOverlayView.RouteType.DASH) {
            DashPathEffect dashes = new DashPathEffect(new float[]{10 * density, 6 * density}, 0);
            bottomPaint.setPathEffect(dashes);
            topPaint.setPathEffect(dashes);
        }
    }

    private static void setUp(Paint paint, int color, float width) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    void draw(Canvas canvas) {
        canvas.drawPath(path, shadowPaint);
        canvas.drawPath(path, bottomPaint);
        canvas.drawPath(path, topPaint);
    }

    public static final class Builder {
        private final RouteOverlayView overlayView;
        private RouteOverlayView.RouteType routeType = RouteOverlayView.RouteType.PATH;
        private CameraPosition cameraPosition;
        private Projection projection;
        private final List<LatLng> latLngs = new ArrayList<>();
        private int bottomLayerColor = 0xFF000000;
        private int topLayerColor = 0xFF000000;
        private int routeShadowColor = 0x00000000;

        public Builder(RouteOverlayView overlayView) {
            this.overlayView = overlayView;
        }

        public Builder setRouteType(RouteOverlayView.RouteType routeType) {
            this.routeType = routeType;
            return this;
        }

        public Builder setCameraPosition(CameraPosition cameraPosition) {
            this.cameraPosition = cameraPosition;
            return this;
        }

        public Builder setProjection(Projection projection) {
            this.projection = projection;
            return this;
        }

        public Builder setLatLngs(List<LatLng> latLngs) {
            this.latLngs.clear();
            this.latLngs.addAll(latLngs);
            return this;
        }

        public Builder setBottomLayerColor(int color) {
            this.bottomLayerColor = color;
            return this;
        }

        public Builder setTopLayerColor(int color) {
            this.topLayerColor = color;
            return this;
        }

        public Builder setRouteShadowColor(int color) {
            this.routeShadowColor = color;
            return this;
        }

        /**
         * Places the route with the projection (required) and adds it to the overlay.
         */
        public Route create() {
            if (projection == null) {
                throw new IllegalStateException("a projection is required");
            }
            Route route = new Route(this, overlayView.getResources().getDisplayMetrics().density);
            overlayView.addRoute(route);
            return route;
        }
    }
}
