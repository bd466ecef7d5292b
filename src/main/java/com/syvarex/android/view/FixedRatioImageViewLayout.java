package com.syvarex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.syvarex.android.R;

/**
 * Image view whose height is its measured width times ratio, e.g. a cover picture kept at 3:2
 * with ratio 0.666.
 */
public class FixedRatioImageViewLayout extends AppCompatImageView {
    public float ratio = 1f;

    public FixedRatioImageViewLayout(final Context context) {
        super(context);
    }

    public FixedRatioImageViewLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setRatioFromXml(attrs);
    }

    public FixedRatioImageViewLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRatioFromXml(attrs);
    }

    private void setRatioFromXml(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixedRatioImageViewStyleable);
        // Index 0 of the styleable is the ratio; without it the view is square.
        ratio = a.getFloat(0, 1);
        a.recycle();
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (int) (width * ratio));
    }
}
