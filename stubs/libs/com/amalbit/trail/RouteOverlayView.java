// Stand-in for com.amalbit.trail.RouteOverlayView (com.amalbit:trail is not served). A view laid
// over the map stand-in that draws each added Route in screen space: a wide shadow line, the
// bottom layer and a thinner top layer (dashed for RouteType.DASH). It reads no XML attributes.
package com.amalbit.trail;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlayView extends View {

    public enum RouteType {
        PATH,
        DASH,
        ARC
    }

    private final List<Route> routes = new ArrayList<>();

    public RouteOverlayView(Context context) {
        this(context, null);
    }

    public RouteOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void removeRoutes() {
        routes.clear();
        invalidate();
    }

    void addRoute(Route route) {
        routes.add(route);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Route route : routes) {
            route.draw(canvas);
        }
    }
}
