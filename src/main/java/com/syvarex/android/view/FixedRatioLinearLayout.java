/*
 * Sizes a LinearLayout so its height follows its measured width times a ratio. When built from
 * XML, the ratio comes from the first attribute of FixedRatioImageViewStyleable. With the
 * context-only constructor it stays 0.75. onMeasure applies the ratio after the normal measure
 * pass.
 */
package com.syvarex.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvarex.android.R;

public class FixedRatioLinearLayout extends LinearLayout {
    public float ratio = 0.75f;

    public FixedRatioLinearLayout(final Context context) {
        super(context);
    }

    public FixedRatioLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setRatioFromXml(attrs);
    }

    public FixedRatioLinearLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRatioFromXml(attrs);
    }

    @TargetApi(21)
    public FixedRatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        setRatioFromXml(attrs);
    }

    private void setRatioFromXml(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixedRatioImageViewStyleable);
        // Index 0 is the first attribute in the styleable array. A missing attribute yields 1,
        // which makes the layout square.
        ratio = a.getFloat(0, 1);
        a.recycle();

        requestLayout();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A width of 400 with ratio 0.75 gives 300. The cast truncates, so a ratio of 0.333 on a
        // width of 100 gives 33.
        setMeasuredDimension(width, (int) (width * ratio));
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
