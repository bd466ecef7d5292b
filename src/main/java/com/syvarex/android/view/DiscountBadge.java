package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;

/**
 * Label on a company address that shows its discount percent, e.g. "10% off", in white on the
 * primary colour.
 */
public class DiscountBadge extends LinearLayout {

    public LocaleAwareTextView textView;

    public DiscountBadge(final Context context) {
        super(context);
        init();
    }

    public DiscountBadge(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountBadge(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setGravity(Gravity.CENTER);
        final GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        background.setCornerRadius(MyApplication.convertDpToPixelFloat(4));
        setBackground(background);

        textView = new LocaleAwareTextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setSingleLine(true);
        final int horizontal = MyApplication.convertDpToPixel(8);
        final int vertical = MyApplication.convertDpToPixel(2);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the discount percent through the discount badge format.
     */
    public void setText(int percent) {
        textView.setText(getContext().getString(R.string.discount_badge_format, String.valueOf(percent)));
    }
}
