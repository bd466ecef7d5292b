/*
 * A LinearLayout that shrinks while touched and springs back, driven by a Rebound spring whose
 * value is mapped to a scale. setupListeners builds the gesture detector, creates the spring once,
 * and installs the touch and click listeners. handleTouch moves the spring's end value to
 * pressScale on down and to releaseScale on cancel or up. On a tap with a listener set it calls
 * performClick, which runs handleClick and lets the listener's onPress return the next end value.
 * The scale setters rerun setupListeners.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.syvarex.android.interfaces.OnScalableViewClickListener;

public class ScalableLinearLayout extends LinearLayout {

    /**
     * Both scales are spring values, not scale factors: scale is 1 - value * 0.5, so 0 gives 1.0
     * and 0.2 gives 0.9.
     */
    public float releaseScale = 0;
    public float pressScale = 0.2f;
    public Spring spring;
    public OnScalableViewClickListener clickListener;
    /**
     * Set on down and cleared by any move, so an up that follows movement does not click.
     */
    public boolean pressed;
    public SpringSystem springSystem;
    public GestureDetector gestureDetector;

    public ScalableLinearLayout(Context context) {
        super(context);
        setupListeners();
    }

    public ScalableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public ScalableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupListeners();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScalableLinearLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setupListeners();
    }

    public OnScalableViewClickListener getOnScalableViewClickListener() {
        return this.clickListener;
    }

    public float getScaleValueOnPressed() {
        return this.pressScale;
    }

    public float getScaleValueOnRelease() {
        return this.releaseScale;
    }

    public void setOnScalableViewClickListener(OnScalableViewClickListener listener) {
        this.clickListener = listener;
    }

    public void setScaleValueOnPressed(float pressScale) {
        this.pressScale = pressScale;
        // setupListeners rebuilds the detector and resets the spring's end value to the new
        // release value; the existing spring is reused.
        this.setupListeners();
    }

    public void setScaleValueOnRelease(float releaseScale) {
        this.releaseScale = releaseScale;
        this.setupListeners();
    }

    public void setOnScalableViewClickListener(float scaleValueOnRelease, OnScalableViewClickListener listener) {
        releaseScale = scaleValueOnRelease;
        clickListener = listener;
        this.setupListeners();
    }

    private boolean handleTouch(View view, MotionEvent event) {
        // The detector sees every event first; on a single tap up TapGestureListener reports it
        // consumed, so the tap is handled here before the ACTION_UP case.
        if (gestureDetector.onTouchEvent(event)) {
            if (clickListener != null) {
                // Dispatches to handleClick through the click listener installed in
                // setupListeners.
                performClick();
            } else {
                spring.setEndValue(releaseScale);
            }
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                spring.setEndValue(pressScale);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Any move, however small, clears pressed; the view stays shrunk until up or
                // cancel sets the release value.
                pressed = false;
                return true;
            case MotionEvent.ACTION_CANCEL: {
                spring.setEndValue(releaseScale);
                return false;
            }
            case MotionEvent.ACTION_UP:
                if (pressed && clickListener != null) {
                    performClick();
                } else {
                    spring.setEndValue(releaseScale);
                }
                return true;
        }
        return false;
    }

    private void handleClick(View v) {
        if (clickListener != null) {
            // The listener's return value becomes the end value, so it decides the resting scale;
            // returning 0 restores full size.
            spring.setEndValue(clickListener.onPress());
        } else {
            spring.setEndValue(releaseScale);
        }
    }

    public final void setupListeners() {
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        // The spring is created only on the first call; later calls keep it and its current value.
        if (springSystem == null) {
            springSystem = SpringSystem.create();
            spring = springSystem.createSpring();
            // Rebound's SpringConfig takes tension then friction: 1000 and 40.
            spring.setSpringConfig(new SpringConfig(1000, 40));
        }
        spring
                .setEndValue(releaseScale);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // A spring value of 0 keeps full size, 1 shrinks the view to half
                float value = (float) spring.getCurrentValue();
                float scale = 1f - (value * 0.5f);
                setScaleX(scale);
                setScaleY(scale);
            }
        });

        // Because this listener returns true for down, move and up, the view's default click-on-up
        // handling is bypassed; clicks happen only through performClick in handleTouch.
        setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
        setOnClickListener(view -> handleClick(view));
    }

    /**
     * Returning true from onSingleTapUp makes the detector's onTouchEvent report the tap-up as
     * handled.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
}
