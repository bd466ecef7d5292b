package com.syvarex.android.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shrinks its text size until the text fits its width within maxLines. The size
 * set from XML or setTextSize is the largest size used; it never goes below 8sp. With unlimited
 * lines the text wraps and keeps its full size.
 */
public class AutofitTextView extends AppCompatTextView {

    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 8f;
    /**
     * The search stops once the size range is narrower than this many pixels.
     */
    private static final float PRECISION_PX = 0.5f;

    /**
     * TextView's constructor sets the text before the field initializers run, so refitting waits
     * for this flag.
     */
    private boolean initialized;
    private float maxTextSize;
    private float minTextSize;
    private TextPaint fitPaint;

    public AutofitTextView(Context context) {
        super(context);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fitPaint = new TextPaint();
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        if (minTextSize > maxTextSize) {
            minTextSize = maxTextSize;
        }
        initialized = true;
        refitText();
    }

    /**
     * The given size becomes the largest size the text may take.
     */
    @Override
    public void setTextSize(int unit, float size) {
        if (!initialized) {
            super.setTextSize(unit, size);
            return;
        }
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        if (minTextSize > maxTextSize) {
            minTextSize = maxTextSize;
        }
        refitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText();
        }
    }

    private void refitText() {
        if (!initialized) {
            return;
        }
        final int targetWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final CharSequence text = getText();
        // Before the first layout the width is unknown; onSizeChanged refits then.
        if (targetWidth <= 0 || text == null || text.length() == 0) {
            applySize(maxTextSize);
            return;
        }
        final int maxLines = getMaxLines();
        fitPaint.set(getPaint());

        float size = maxTextSize;
        if (!fits(text, size, targetWidth, maxLines)) {
            float low = minTextSize;
            float high = maxTextSize;
            while (high - low > PRECISION_PX) {
                final float mid = (low + high) / 2f;
                if (fits(text, mid, targetWidth, maxLines)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            size = low;
        }
        applySize(size);
    }

    private void applySize(float sizePx) {
        if (getTextSize() != sizePx) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        }
    }

    private boolean fits(CharSequence text, float sizePx, int targetWidth, int maxLines) {
        fitPaint.setTextSize(sizePx);
        if (maxLines == 1) {
            return fitPaint.measureText(text, 0, text.length()) <= targetWidth;
        }
        // Wraps the text the way the view will, then compares the line count with maxLines.
        @SuppressWarnings("deprecation")
        final StaticLayout layout = new StaticLayout(text, fitPaint, targetWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return maxLines <= 0 || layout.getLineCount() <= maxLines;
    }
}
