/*
 * Draws a horizontal pill-shaped progress bar over an image view. A full-width track is painted in
 * inactiveColor, and the filled part is laid on top in activeColor, anchored to the right edge.
 * setPercent stores the value and both colors, then schedules a redraw. onDraw copies the current
 * colors into the two Paints on every draw, so colors changed through the public fields also show
 * on the next draw.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class LinearProgressBar extends AppCompatImageView {
    public int percent;
    public int activeColor = Color.parseColor("#64e700");
    public int inactiveColor = Color.parseColor("#ededed");

    public Paint activePaint;
    public Paint inactivePaint;

    public LinearProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public LinearProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LinearProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        activePaint = new Paint();
        activePaint.setAntiAlias(true);
        activePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setColor(activeColor);

        inactivePaint = new Paint();
        inactivePaint.setAntiAlias(true);
        inactivePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        inactivePaint.setStrokeCap(Paint.Cap.ROUND);
        inactivePaint.setColor(inactiveColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        activePaint.setColor(activeColor);
        inactivePaint.setColor(inactiveColor);

        int width = getWidth();
        int height = getHeight();
        // Using half the height as the corner radius rounds each short end into a semicircle.
        int radius = height / 2;
        // A width of 200 at 30 percent gives 60, so the filled rect spans x 140 to 200.
        float activeWidth = width / 100F * percent;
        RectF inactiveRect = new RectF(0, 0, width, height);
        RectF activeRect = new RectF(width - activeWidth, 0, width, height);
        // The track is drawn first and the fill second, so the fill paints over it.
        canvas.drawRoundRect(inactiveRect, radius, radius, inactivePaint);
        canvas.drawRoundRect(activeRect, radius, radius, activePaint);
    }

    public void setPercent(int percent, int activeColor, int inactiveColor) {
        this.percent = percent;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }
}
