/*
 * Draws a centered row of dots over the image, one per item, with the selected dot painted over
 * its grey dot in the highlight color. Setters store the count or position and invalidate, so the
 * next draw picks them up.
 */
package com.syvarex.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class ViewPagerCircleIndicator extends ImageView {

    public static final int selectedColor = Color.parseColor("#f15a31");
    public static final int unselectedColor = Color.parseColor("#bebebe");
    /**
     * Starts with three dots and the first one selected.
     */
    public int itemCount = 3;
    public int selectedItemPosition = 0;

    public ViewPagerCircleIndicator(Context context) {
        super(context);
        init();
    }

    public ViewPagerCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ViewPagerCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
    }

    public final int dpToPx(final int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns a new paint on each call, filled and stroked with a 3 px stroke, so each dot extends
     * slightly past circleRadius.
     */
    public final Paint createPaint(boolean isSelected) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(3f);
        if (isSelected) {
            paint.setColor(selectedColor);
        } else {
            paint.setColor(unselectedColor);
        }

        return paint;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();

        float viewWidth = getWidth();
        float viewHeight = getHeight();

        int circleMargin = dpToPx(8);
        int circleRadius = dpToPx(3);
        // Distance between neighbouring dot centers: radius plus margin, 11 dp, which leaves the
        // dot edges 5 dp apart.
        float threeCircle = (circleRadius + circleMargin);
        float y = (viewHeight / 2);
        // Center of the first dot, chosen so the row of itemCount steps sits centered; example at
        // 1 px per dp, 300 px wide, three items: 133.5 + 5.5 gives 139, then 150 and 161.
        float x = ((viewWidth - threeCircle * itemCount) / 2) + (threeCircle / 2);

        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle((threeCircle * i) + x, y, circleRadius, createPaint(false));
        }

        // The selected dot uses the same spacing and is drawn last, so it covers the grey dot at
        // that index; the position is used as given, with no range check.
        canvas.drawCircle(x + (selectedItemPosition * threeCircle), y, circleRadius, createPaint(true));

        canvas.restore();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
        invalidate();
    }

    public void setItemCount(int itemCount, int selectedIndex) {
        this.itemCount = itemCount;
        this.selectedItemPosition = selectedIndex;
        invalidate();
    }
}
