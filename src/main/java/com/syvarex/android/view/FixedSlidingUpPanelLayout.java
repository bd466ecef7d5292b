package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import timber.log.Timber;

/**
 * SlidingUpPanelLayout that survives the library's drag-helper errors on fast multi-touch
 * (pointer index out of range, motion-history index out of bounds). Such an event is dropped
 * instead of crashing the screen; the next event carries on normally.
 */
public class FixedSlidingUpPanelLayout extends SlidingUpPanelLayout {

    public FixedSlidingUpPanelLayout(Context context) {
        super(context);
    }

    public FixedSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            Timber.e(e, "touch event dropped");
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            Timber.e(e, "touch event dropped");
            return false;
        }
    }
}
