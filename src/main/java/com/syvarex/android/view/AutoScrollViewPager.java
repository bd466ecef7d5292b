package com.syvarex.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * ViewPager that moves to the next page every interval milliseconds once startAutoScroll is
 * called, and wraps from the last page back to the first. A touch pauses it until the finger is
 * lifted. The page change animation is stretched by the auto-scroll duration factor for timed
 * moves and by the swipe duration factor for the user's own swipes.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = this::scrollOnce;

    private long interval = DEFAULT_INTERVAL;
    private double autoScrollDurationFactor = 1.0;
    private double swipeScrollDurationFactor = 1.0;
    private boolean autoScroll;
    private boolean stoppedByTouch;
    private DurationScroller scroller;

    public AutoScrollViewPager(Context context) {
        super(context);
        setUpScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpScroller();
    }

    /**
     * ViewPager keeps its Scroller private; it is swapped for one whose duration can be scaled.
     * If that fails the pager still works, with the default page animation.
     */
    private void setUpScroller() {
        try {
            final Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            final Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scroller.factor = swipeScrollDurationFactor;
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            Timber.e(e, "page scroller not replaced");
            scroller = null;
        }
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    public void setSwipeScrollDurationFactor(double factor) {
        this.swipeScrollDurationFactor = factor;
        if (scroller != null) {
            scroller.factor = factor;
        }
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule(interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void schedule(long delay) {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delay);
    }

    private void scrollOnce() {
        if (!autoScroll) {
            return;
        }
        final PagerAdapter adapter = getAdapter();
        final int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            final int next = getCurrentItem() + 1;
            if (scroller != null) {
                scroller.factor = autoScrollDurationFactor;
            }
            setCurrentItem(next >= count ? 0 : next, true);
            if (scroller != null) {
                scroller.factor = swipeScrollDurationFactor;
            }
        }
        // The next move waits for this one's animation as well as the interval.
        final long animation = scroller == null ? 0 : (long) (scroller.getBaseDuration() * autoScrollDurationFactor);
        schedule(interval + animation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            stoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
            stoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            schedule(interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer holds this view; it is dropped with the window and resumed on re-attach.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * Scroller whose animation time is the requested time multiplied by factor.
     */
    private static class DurationScroller extends Scroller {
        /**
         * ViewPager's own page animation time when no duration is given.
         */
        private static final int BASE_DURATION = 250;

        double factor = 1.0;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        int getBaseDuration() {
            return BASE_DURATION;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, (int) (BASE_DURATION * factor));
        }
    }
}
