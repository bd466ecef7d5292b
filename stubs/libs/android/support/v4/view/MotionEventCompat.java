// Stand-in for android.support.v4.view.MotionEventCompat (support library 25): the members the
// served slidinguppanel 3.4.0 calls (built against the support library; no Jetifier rewrites it
// to AndroidX here). Each is the platform MotionEvent call, as in androidx.core.view.MotionEventCompat.
package android.support.v4.view;

import android.view.MotionEvent;

public final class MotionEventCompat {

    private MotionEventCompat() {
    }

    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }

    public static int getActionIndex(MotionEvent event) {
        return event.getActionIndex();
    }

    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return event.findPointerIndex(pointerId);
    }

    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }

    public static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }
}
