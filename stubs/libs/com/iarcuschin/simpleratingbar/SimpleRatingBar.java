// Stand-in for com.iarcuschin.simpleratingbar.SimpleRatingBar (com.iarcuschin:simpleratingbar is
// not served). Draws five stars filled up to the rating (fractions fill part of a star) and takes
// a rating from touch, in steps of 0.1. It reads no XML attributes.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Star count, step size, star size, spacing and colors are fixed constants here, while the library
 * offers setters for them, and no listener hears a rating change, while the library has a
 * rating-bar change listener; starSize fits the stars to the laid-out bounds, so onDraw and
 * ratingAt share one geometry.
 */
public class SimpleRatingBar extends View {

    private static final int NUMBER_OF_STARS = 5;
    private static final float STEP_SIZE = 0.1f;
    private static final int FILL_COLOR = 0xFFFFB300;
    private static final int EMPTY_COLOR = 0xFFE0E0E0;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float defaultStarSize;
    private final float starSpacing;

    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        defaultStarSize = 20 * density;
        starSpacing = 4 * density;
        fillPaint.setColor(FILL_COLOR);
        emptyPaint.setColor(EMPTY_COLOR);
        borderPaint.setColor(FILL_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1f, density));
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public float getRating() {
        return rating;
    }

    /**
     * Clamped to 0..5.
     */
    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(NUMBER_OF_STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(NUMBER_OF_STARS * defaultStarSize + (NUMBER_OF_STARS - 1) * starSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = Math.round(defaultStarSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The star size that fits both the height and, with spacing, the width.
     */
    private float starSize() {
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight() - (NUMBER_OF_STARS - 1) * starSpacing;
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(availableWidth / NUMBER_OF_STARS, availableHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0f) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        float left = getPaddingLeft();
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
            left += size + starSpacing;
        }
    }

    /**
     * A five-pointed star inside the square at (left, top) with the given side.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float centerX = left + size / 2f;
        float centerY = top + size * 0.54f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            double angle = Math.toRadians(-90 + point * 36);
            float radius = point % 2 == 0 ? outer : inner;
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    /**
     * A touch or drag sets the rating from how far along the stars it is, rounded up to the
     * next step.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()));
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float ratingAt(float x) {
        float size = starSize();
        if (size <= 0f) {
            return rating;
        }
        float position = x - getPaddingLeft();
        float value = 0f;
        for (int i = 0; i < NUMBER_OF_STARS && position > 0f; i++) {
            value += Math.min(1f, position / size);
            position -= size + starSpacing;
        }
        return (float) Math.ceil(value / STEP_SIZE - 1e-4) * STEP_SIZE;
    }
}
