package com.syvarex.android.zooket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * MotionLayout whose children keep their clicks. MotionLayout takes a touch as soon as its scene
 * handles touches, which swallows taps meant for child views; here a gesture is taken only once
 * it has moved past the touch slop, i.e. when it is a swipe. The down event is still handed to the
 * motion scene, so a swipe starts from where the finger went down. Without a scene it behaves as a
 * ConstraintLayout.
 */
public class CustomMotionLayout extends MotionLayout {

    private int touchSlop;
    private float downX;
    private float downY;

    public CustomMotionLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomMotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * True when a motion scene is set (it has a transition list) and interaction is enabled.
     */
    private boolean handlesTouch() {
        return isInteractionEnabled() && getDefinedTransitions() != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (handlesTouch()) {
                    // Lets the scene record the start point without taking the gesture yet.
                    super.onTouchEvent(event);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                final float dx = Math.abs(event.getX() - downX);
                final float dy = Math.abs(event.getY() - downY);
                return handlesTouch() && (dx > touchSlop || dy > touchSlop);
            default:
                return false;
        }
    }
}
