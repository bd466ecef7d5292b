/*
 * A ScrollView that stays out of horizontal drags, so a sideways-scrolling child keeps the
 * gesture. onInterceptTouchEvent records the down point and measures each move against it. Once
 * the horizontal distance passes the touch slop and exceeds the vertical distance, it marks the
 * gesture and declines to intercept until up or cancel. All other moves go to ScrollView's own
 * interception.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;
import androidx.core.view.MotionEventCompat;

import com.syvarex.android.util.Utils;

public class NestedScrollDisableScrollView extends ScrollView {

    public int touchSlop;
    public float downX;
    public float downY;
    public boolean intercepted = false;


    public final void init(Context context) {
        final ViewConfiguration vc = ViewConfiguration.get(context);
        // The scaled touch slop is the minimum travel, in pixels, before a move counts as a drag.
        touchSlop = vc.getScaledTouchSlop();
    }

    public NestedScrollDisableScrollView(final Context context) {
        super(context);
        init(context);
    }

    public NestedScrollDisableScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestedScrollDisableScrollView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NestedScrollDisableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public int calculateDistanceX(MotionEvent ev) {
        return (int) Math.abs(downX - ev.getX());
    }

    public int calculateDistanceY(MotionEvent ev) {
        return (int) Math.abs(downY - ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        Utils.logMotionEventAction(ev);
        final int actionMasked = MotionEventCompat.getActionMasked(ev);
        switch (actionMasked) {
            case MotionEvent.ACTION_CANCEL:
                // The dispatch of the touch events has been cancelled.
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
            case MotionEvent.ACTION_DOWN:
                intercepted = false;
                // There is no break here: down falls through into the move checks with zero
                // distance, so it always ends in the default branch.
                setOriginalMotionEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (intercepted) {
                    return false;
                }
                final int xDistance = calculateDistanceX(ev);
                final int yDistance = calculateDistanceY(ev);
                // With a slop of 16, a move of 30 across and 10 down counts as horizontal. A move
                // of 30 across and 40 down falls through to ScrollView.
                if (xDistance > touchSlop && xDistance > yDistance) {
                    // We detected the start of a horizontal scroll
                    intercepted = true;
                    return false;
                }
            default:
                return super.onInterceptTouchEvent(ev);
        }
        // Reached only from up and cancel, so the end of a gesture is never intercepted here.
        return false;
    }

    public void setOriginalMotionEvent(final MotionEvent e) {
        this.downX = e.getX();
        this.downY = e.getY();
    }
}
