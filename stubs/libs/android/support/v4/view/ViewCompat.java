// Stand-in for android.support.v4.view.ViewCompat (support library 25): the members the served
// slidinguppanel 3.4.0 calls (built against the support library; no Jetifier rewrites it to
// AndroidX here). On API 16+ each is the platform View call, as in androidx.core.view.ViewCompat.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static void setTranslationY(View view, float value) {
        view.setTranslationY(value);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
