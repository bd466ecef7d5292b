// Stand-in for com.google.android.gms.maps.MapView (play-services-maps needs the Play services app
// and a device). A real FrameLayout that draws a plain map (background and Web Mercator tile grid)
// with the markers of its GoogleMap stand-in, shows info windows as child views, turns taps, long
// presses, drags and pinches into map clicks and camera moves as the UiSettings allow, and offers
// the my-location button (view id 2, beside a view with id 1, as in the real layout).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class MapView extends FrameLayout {

    private static final String STATE_LATITUDE = "com.google.android.gms.maps.MapView.latitude";
    private static final String STATE_LONGITUDE = "com.google.android.gms.maps.MapView.longitude";
    private static final String STATE_ZOOM = "com.google.android.gms.maps.MapView.zoom";
    private static final int LAND_COLOR = 0xFFE8E4DC;
    private static final int GRID_COLOR = 0xFFD6D2C9;

    private final Paint gridPaint = new Paint();
    private final Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final ImageView myLocationButton;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private GoogleMap map;
    private CameraPosition restoredCamera;
    private View infoWindow;
    private Marker infoWindowMarker;
    private Bitmap defaultPin;
    private boolean movedByGesture;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        gridPaint.setColor(GRID_COLOR);
        gridPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));

        float density = getResources().getDisplayMetrics().density;
        RelativeLayout controls = new RelativeLayout(context);
        View placeholder = new View(context);
        placeholder.setId(1);
        placeholder.setVisibility(INVISIBLE);
        controls.addView(placeholder, new RelativeLayout.LayoutParams(0, 0));
        myLocationButton = new ImageView(context);
        myLocationButton.setId(2);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setShape(GradientDrawable.OVAL);
        buttonBackground.setColor(Color.WHITE);
        myLocationButton.setBackground(buttonBackground);
        myLocationButton.setContentDescription("My location");
        myLocationButton.setVisibility(GONE);
        myLocationButton.setOnClickListener(v -> onMyLocationButtonClicked());
        int size = Math.round(40 * density);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        int margin = Math.round(12 * density);
        buttonParams.setMargins(margin, margin, margin, margin);
        controls.addView(myLocationButton, buttonParams);
        addView(controls, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Restores the camera that onSaveInstanceState kept, if any.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            restoredCamera = CameraPosition.fromLatLngZoom(
                    new LatLng(savedInstanceState.getDouble(STATE_LATITUDE), savedInstanceState.getDouble(STATE_LONGITUDE)),
                    savedInstanceState.getFloat(STATE_ZOOM));
            if (map != null) {
                map.setCamera(restoredCamera);
            }
        }
    }

    /**
     * These lifecycle methods are empty here; in the real view they drive the map's rendering and
     * must be forwarded from the host.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /**
     * Drops a camera animation that has not run yet.
     */
    public void onDestroy() {
        if (map != null) {
            map.cancelPending();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            CameraPosition camera = map.getCameraPosition();
            outState.putDouble(STATE_LATITUDE, camera.target.latitude);
            outState.putDouble(STATE_LONGITUDE, camera.target.longitude);
            outState.putFloat(STATE_ZOOM, camera.zoom);
        }
    }

    /**
     * Hands the map to the callback at once (the same map on every call).
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
            if (restoredCamera != null) {
                map.setCamera(restoredCamera);
            }
        }
        // The stub calls back synchronously inside this call, while the real view delivers the map
        // later on the main thread once it is ready.
        callback.onMapReady(map);
    }

    void onCameraChanged() {
        invalidate();
        if (infoWindow != null) {
            requestLayout();
        }
    }

    void onMyLocationEnabledChanged() {
        myLocationButton.setVisibility(map != null && map.myLocationEnabled ? VISIBLE : GONE);
    }

    /**
     * Builds the marker's window as the real map does: the adapter's whole window, else its
     * contents in the default frame, else the default frame with the title (no title, no window).
     * A marker no longer on the map shows nothing.
     */
    void showInfoWindow(Marker marker) {
        if (!map.markers.contains(marker)) {
            return;
        }
        View window = null;
        if (map.infoWindowAdapter != null) {
            window = map.infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = map.infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    window = framed(contents);
                }
            }
        }
        // The default window here carries only the title, where the real default window also shows
        // the marker's snippet.
        if (window == null && marker.getTitle() != null) {
            TextView title = new TextView(getContext());
            title.setText(marker.getTitle());
            title.setTextColor(Color.BLACK);
            window = framed(title);
        }
        hideInfoWindow();
        if (window == null) {
            return;
        }
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        infoWindow = window;
        infoWindowMarker = marker;
        // The stub adds the window as a live child view, unlike the real map, which renders the
        // returned view once into an image, so later changes to it do not show there.
        addView(window, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    private View framed(View contents) {
        float density = getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        frame.setBackground(background);
        int pad = Math.round(8 * density);
        frame.setPadding(pad, pad, pad, pad);
        if (contents.getParent() instanceof ViewGroup) {
            ((ViewGroup) contents.getParent()).removeView(contents);
        }
        frame.addView(contents);
        return frame;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map == null) {
            return;
        }
        if (getWidth() > 0 && getHeight() > 0) {
            map.dispatchMapLoaded();
        }
        if (infoWindow != null && infoWindowMarker != null && map.markers.contains(infoWindowMarker)) {
            MarkerOptions options = map.markerOptions.get(infoWindowMarker);
            Bitmap icon = iconOf(options);
            Point point = map.getProjection().toScreenLocation(infoWindowMarker.getPosition());
            float anchorX = point.x - icon.getWidth() / 2f + options.getInfoWindowAnchorU() * icon.getWidth();
            float anchorY = point.y - icon.getHeight() + options.getInfoWindowAnchorV() * icon.getHeight();
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            int windowLeft = Math.round(anchorX - width / 2f);
            int windowTop = Math.round(anchorY - height);
            infoWindow.layout(windowLeft, windowTop, windowLeft + width, windowTop + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(LAND_COLOR);
        if (map == null) {
            return;
        }
        drawGrid(canvas);
        for (Marker marker : map.markers) {
            Bitmap icon = iconOf(map.markerOptions.get(marker));
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), iconPaint);
        }
    }

    /**
     * Tile edges: one tile is 256dp wide at a whole zoom level and grows with the fraction.
     */
    private void drawGrid(Canvas canvas) {
        CameraPosition camera = map.getCameraPosition();
        float density = getResources().getDisplayMetrics().density;
        double spacing = Projection.TILE_SIZE_DP * density * Math.pow(2.0, camera.zoom - Math.floor(camera.zoom));
        double world = Projection.worldSize(camera.zoom, density);
        Point origin = map.getProjection().toScreenLocation(Projection.fromWorld(0, 0, world));
        double startX = origin.x - Math.ceil(origin.x / spacing) * spacing;
        double startY = origin.y - Math.ceil(origin.y / spacing) * spacing;
        for (double x = startX; x < getWidth(); x += spacing) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), gridPaint);
        }
        for (double y = startY; y < getHeight(); y += spacing) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, gridPaint);
        }
    }

    private Bitmap iconOf(MarkerOptions options) {
        BitmapDescriptor descriptor = options == null ? null : options.getIcon();
        Bitmap bitmap = descriptor == null ? null : descriptor.getBitmap(getContext());
        return bitmap != null ? bitmap : defaultPin();
    }

    /**
     * A red pin, 26 by 40 dp, tip at the bottom centre.
     */
    private Bitmap defaultPin() {
        if (defaultPin == null) {
            float density = getResources().getDisplayMetrics().density;
            int width = Math.round(26 * density);
            int height = Math.round(40 * density);
            defaultPin = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultPin);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFEA4335);
            float radius = width / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
            Path tip = new Path();
            tip.moveTo(width * 0.1f, radius * 1.3f);
            tip.lineTo(width * 0.9f, radius * 1.3f);
            tip.lineTo(radius, height);
            tip.close();
            canvas.drawPath(tip, paint);
            paint.setColor(0xFFA52714);
            canvas.drawCircle(radius, radius, radius / 3f, paint);
        }
        return defaultPin;
    }

    private Marker markerAt(float x, float y) {
        List<Marker> markers = map.markers;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap icon = iconOf(map.markerOptions.get(marker));
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            if (x >= point.x - icon.getWidth() / 2f && x <= point.x + icon.getWidth() / 2f
                    && y >= point.y - icon.getHeight() && y <= point.y) {
                return marker;
            }
        }
        return null;
    }

    private void onMyLocationButtonClicked() {
        if (map == null) {
            return;
        }
        if (map.onMyLocationButtonClickListener != null && map.onMyLocationButtonClickListener.onMyLocationButtonClick()) {
            return;
        }
        // Unlike the real map, which centres on its my-location layer's live fix, this takes the
        // newest last-known fix from any LocationManager provider; a lookup that throws, such as
        // one without permission, or no fix at all, leaves the camera where it is.
        Location newest = null;
        try {
            LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (RuntimeException e) {
            return;
        }
        if (newest != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(newest.getLatitude(), newest.getLongitude()), Math.max(map.getCameraPosition().zoom, 15f)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && movedByGesture) {
            movedByGesture = false;
            map.dispatchCameraIdle();
        }
        return true;
    }

    private LatLng pointAt(float x, float y) {
        return map.getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y)));
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Marker marker = markerAt(e.getX(), e.getY());
            if (marker != null) {
                marker.showInfoWindow();
                return true;
            }
            hideInfoWindow();
            if (map.onMapClickListener != null) {
                map.onMapClickListener.onMapClick(pointAt(e.getX(), e.getY()));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (map.onMapLongClickListener != null) {
                map.onMapLongClickListener.onMapLongClick(pointAt(e.getX(), e.getY()));
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!map.getUiSettings().isZoomGesturesEnabled()) {
                return false;
            }
            CameraPosition camera = map.getCameraPosition();
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(camera.target, camera.zoom + 1));
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!map.getUiSettings().isScrollGesturesEnabled() || scaleDetector.isInProgress()) {
                return false;
            }
            CameraPosition camera = map.getCameraPosition();
            double world = Projection.worldSize(camera.zoom, getResources().getDisplayMetrics().density);
            double x = Projection.worldX(camera.target.longitude, world) + distanceX;
            double y = Math.max(0, Math.min(world, Projection.worldY(camera.target.latitude, world) + distanceY));
            map.moveCameraByGesture(CameraPosition.fromLatLngZoom(Projection.fromWorld(x, y, world), camera.zoom));
            movedByGesture = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!map.getUiSettings().isZoomGesturesEnabled()) {
                return false;
            }
            CameraPosition camera = map.getCameraPosition();
            float zoom = CameraUpdate.clampZoom(camera.zoom + (float) (Math.log(detector.getScaleFactor()) / Math.log(2)));
            map.moveCameraByGesture(CameraPosition.fromLatLngZoom(camera.target, zoom));
            movedByGesture = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
    }
}
