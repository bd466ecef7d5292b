package com.syvarex.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.syvarex.android.MyApplication;

/**
 * Draws a state icon and, in upload mode, a spinning progress ring inside a rectangle of its host
 * view. Progress runs from 0 to 1. The host only calls draw from onDraw; animation frames are
 * requested from the host by invalidating it.
 */
public class RadialProgress {

    /**
     * Degrees the ring turns per millisecond: one turn every two seconds.
     */
    private static final float ROTATION_PER_MS = 360f / 2000f;
    private static final long PROGRESS_ANIMATION_MS = 300;
    private static final long ICON_FADE_MS = 200;
    private static final DecelerateInterpolator DECELERATE = new DecelerateInterpolator();

    private final View parent;
    private final RectF progressRect = new RectF();
    private final RectF arcRect = new RectF();
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Drawable currentDrawable;
    private Drawable previousDrawable;
    private boolean currentWithRound;
    private boolean previousWithRound;
    /**
     * 1 while the previous icon is fully shown; it fades to 0 after an animated change.
     */
    private float previousAlpha;

    private float currentProgress;
    private float progressAnimationStart;
    private float animatedProgress;
    private long progressAnimationTime;
    private float rotation;
    private long lastUpdateTime;

    public RadialProgress(View parent) {
        this.parent = parent;
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(MyApplication.convertDpToPixelFloat(3));
        progressPaint.setColor(Color.WHITE);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(MyApplication.convertDpToPixelFloat(3));
        trackPaint.setColor(Color.argb(77, 255, 255, 255));

        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.argb(102, 0, 0, 0));
    }

    public void setProgressRect(int left, int top, int right, int bottom) {
        progressRect.set(left, top, right, bottom);
    }

    /**
     * Animated changes move the ring from its current position to value over 300 ms.
     */
    public void setProgress(float value, boolean animated) {
        value = Math.max(0f, Math.min(1f, value));
        if (animated) {
            progressAnimationStart = animatedProgress;
        } else {
            animatedProgress = value;
            progressAnimationStart = value;
        }
        currentProgress = value;
        progressAnimationTime = 0;
        lastUpdateTime = SystemClock.uptimeMillis();
        parent.invalidate();
    }

    /**
     * Sets the icon (null for none). withRound draws the progress ring around it. An animated change
     * fades the previous icon and ring out.
     */
    public void setBackground(Drawable drawable, boolean withRound, boolean animated) {
        lastUpdateTime = SystemClock.uptimeMillis();
        if (animated && (currentDrawable != drawable || currentWithRound != withRound)) {
            previousDrawable = currentDrawable;
            previousWithRound = currentWithRound;
            previousAlpha = 1f;
        } else {
            previousDrawable = null;
            previousWithRound = false;
            previousAlpha = 0f;
        }
        currentDrawable = drawable;
        currentWithRound = withRound;
        parent.invalidate();
    }

    private void updateAnimation() {
        final long now = SystemClock.uptimeMillis();
        final long dt = lastUpdateTime == 0 ? 0 : now - lastUpdateTime;
        lastUpdateTime = now;
        boolean running = false;

        if (previousAlpha > 0f) {
            previousAlpha = Math.max(0f, previousAlpha - dt / (float) ICON_FADE_MS);
            if (previousAlpha == 0f) {
                previousDrawable = null;
                previousWithRound = false;
            } else {
                running = true;
            }
        }

        if (currentWithRound || previousWithRound) {
            rotation = (rotation + ROTATION_PER_MS * dt) % 360f;
            running = true;
        }

        if (animatedProgress != currentProgress) {
            progressAnimationTime += dt;
            if (progressAnimationTime >= PROGRESS_ANIMATION_MS) {
                animatedProgress = currentProgress;
                progressAnimationStart = currentProgress;
            } else {
                final float fraction = DECELERATE.getInterpolation(progressAnimationTime / (float) PROGRESS_ANIMATION_MS);
                animatedProgress = progressAnimationStart + (currentProgress - progressAnimationStart) * fraction;
                running = true;
            }
        }

        if (running) {
            parent.invalidate();
        }
    }

    public void draw(Canvas canvas) {
        if (previousDrawable != null && previousAlpha > 0f) {
            drawIcon(canvas, previousDrawable, previousAlpha);
        }
        if (currentDrawable != null) {
            drawIcon(canvas, currentDrawable, 1f - previousAlpha);
        }

        if (currentWithRound || previousWithRound) {
            final float alpha = currentWithRound ? 1f : previousAlpha;
            final float inset = progressPaint.getStrokeWidth() / 2f;
            arcRect.set(progressRect.left + inset, progressRect.top + inset,
                    progressRect.right - inset, progressRect.bottom - inset);
            circlePaint.setAlpha((int) (102 * alpha));
            canvas.drawOval(progressRect, circlePaint);
            trackPaint.setAlpha((int) (77 * alpha));
            canvas.drawOval(arcRect, trackPaint);
            progressPaint.setAlpha((int) (255 * alpha));
            // A short arc is always drawn so that zero progress still shows the spinner.
            final float sweep = Math.max(4f, 360f * animatedProgress);
            canvas.drawArc(arcRect, -90 + rotation, sweep, false, progressPaint);
        }

        updateAnimation();
    }

    private void drawIcon(Canvas canvas, Drawable drawable, float alpha) {
        drawable.setBounds((int) progressRect.left, (int) progressRect.top,
                (int) progressRect.right, (int) progressRect.bottom);
        drawable.setAlpha((int) (255 * alpha));
        drawable.draw(canvas);
    }
}
