// Stand-in for android.support.v4.view.VelocityTrackerCompat (support library 25): the members the
// served slidinguppanel 3.4.0 calls (built against the support library; no Jetifier rewrites it
// to AndroidX here). Each is the platform VelocityTracker call.
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {

    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
