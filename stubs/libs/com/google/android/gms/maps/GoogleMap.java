// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps needs the Play services
// app). Keeps the camera, the markers and the listeners of one MapView stand-in, which draws them.
// Camera animations end at once: the new camera, the move and idle listeners and the animation
// callback all come in one task posted to the main thread.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class GoogleMap {

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final Map<Marker, MarkerOptions> markerOptions = new IdentityHashMap<>();

    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), CameraUpdate.MIN_ZOOM);
    final int[] padding = new int[4];
    boolean myLocationEnabled;

    InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveListener onCameraMoveListener;
    OnMapClickListener onMapClickListener;
    OnMapLongClickListener onMapLongClickListener;
    OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnMapLoadedCallback pendingMapLoadedCallback;

    private Runnable pendingAnimation;
    private CancelableCallback pendingAnimationCallback;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * A snapshot for the current camera and map size.
     */
    public final Projection getProjection() {
        float density = mapView.getResources().getDisplayMetrics().density;
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        float centerX = padding[0] + (width - padding[0] - padding[2]) / 2f;
        float centerY = padding[1] + (height - padding[1] - padding[3]) / 2f;
        return new Projection(camera.target, camera.zoom, density, centerX, centerY);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView::showInfoWindow);
        markers.add(marker);
        markerOptions.put(marker, options);
        mapView.invalidate();
        return marker;
    }

    /**
     * Removes every marker and closes the info window.
     */
    public final void clear() {
        markers.clear();
        markerOptions.clear();
        mapView.hideInfoWindow();
        mapView.invalidate();
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * Cancels an animation still pending (its callback hears onCancel), then moves the camera in
     * a posted task, worked out against the map's size at that time.
     */
    public final void animateCamera(final CameraUpdate update, int durationMs, final CancelableCallback callback) {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            CancelableCallback cancelled = pendingAnimationCallback;
            pendingAnimation = null;
            pendingAnimationCallback = null;
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
        pendingAnimationCallback = callback;
        // The stub ignores durationMs and applies the update in one posted task with a single
        // onCameraMove; the real map animates over that many milliseconds and reports moves all
        // along the way.
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                pendingAnimation = null;
                pendingAnimationCallback = null;
                // With no size yet, a bounds update here keeps the zoom and only centres the
                // bounds, whereas the real map throws IllegalStateException for a newLatLngBounds
                // update before the map has been laid out.
                setCamera(update.resolve(camera, usableWidth(), usableHeight(),
                        mapView.getResources().getDisplayMetrics().density));
                if (onCameraMoveListener != null) {
                    onCameraMoveListener.onCameraMove();
                }
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.post(pendingAnimation);
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        mapView.onCameraChanged();
    }

    /**
     * Shows the my-location button; like the real map this needs a location permission.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && mapView.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mapView.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        // Only the button changes: unlike the real map, the stub draws no my-location dot and
        // tracks no location.
        mapView.onMyLocationEnabledChanged();
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    /**
     * Called once, from a posted task, as soon as the map has been laid out with a size.
     */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // The stub fires this once layout gives a non-zero size, whereas the real map waits until
        // its tiles have finished rendering.
        pendingMapLoadedCallback = callback;
        if (mapView.isLaidOut() && mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            dispatchMapLoaded();
        }
    }

    void dispatchMapLoaded() {
        final OnMapLoadedCallback callback = pendingMapLoadedCallback;
        if (callback == null) {
            return;
        }
        pendingMapLoadedCallback = null;
        handler.post(callback::onMapLoaded);
    }

    void setCamera(CameraPosition position) {
        camera = position;
        mapView.onCameraChanged();
    }

    /**
     * A camera change made by a gesture on the map.
     */
    void moveCameraByGesture(CameraPosition position) {
        setCamera(position);
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
    }

    void dispatchCameraIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    int usableWidth() {
        return Math.max(0, mapView.getWidth() - padding[0] - padding[2]);
    }

    int usableHeight() {
        return Math.max(0, mapView.getHeight() - padding[1] - padding[3]);
    }

    void cancelPending() {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            pendingAnimation = null;
            pendingAnimationCallback = null;
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
}
