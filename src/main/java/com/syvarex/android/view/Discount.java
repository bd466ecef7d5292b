/*
 * Builds a badge view: init creates a centred single-line label and a rounded GradientDrawable
 * background, then paints them through updateColors. updateColors reads two pieces of state, the
 * filled flag and isEnabled(). setFilled and setEnabled each change one of them and repaint.
 * setText only formats the label and leaves the colours alone.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;

/**
 * Round-cornered percent badge on vendor and product cards, e.g. "15%". Filled draws white text on
 * the primary colour; not filled draws primary text inside a primary outline. A disabled badge
 * uses gray instead of the primary colour.
 */
public class Discount extends FrameLayout {

    /**
     * Public so callers can restyle the label, but updateColors overwrites its text colour
     * whenever filled or enabled changes.
     */
    public LocaleAwareTextView textView;
    /**
     * Assigning this field directly does not repaint; setFilled stores it and calls updateColors.
     */
    public boolean filled = true;
    /**
     * One drawable per badge, changed in place by updateColors rather than replaced.
     */
    public final GradientDrawable badgeBackground = new GradientDrawable();

    public Discount(final Context context) {
        super(context);
        init();
    }

    public Discount(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Discount(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this after super, and field initializers run before the constructor
     * body, so filled and badgeBackground are already set here.
     */
    public final void init() {
        textView = new LocaleAwareTextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setSingleLine(true);
        // Padding of 6 on the sides and 2 on top and bottom, converted through
        // MyApplication.convertDpToPixel.
        final int horizontal = MyApplication.convertDpToPixel(6);
        final int vertical = MyApplication.convertDpToPixel(2);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        badgeBackground.setShape(GradientDrawable.RECTANGLE);
        badgeBackground.setCornerRadius(MyApplication.convertDpToPixelFloat(10));
        setBackground(badgeBackground);
        // Paints the starting state: filled is true and a new view is enabled, so the badge gets a
        // primary fill with white text.
        updateColors();
    }

    /**
     * Shows a whole percent, e.g. 15 as "15%" (digits in the app's locale).
     */
    public void setText(int percent) {
        // txtDiscount gets two format arguments, the number as a string and the percentage
        // resource; the resource decides where each appears.
        textView.setText(getContext().getString(R.string.txtDiscount, String.valueOf(percent),
                getContext().getString(R.string.percentage)));
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        updateColors();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateColors();
    }

    private void updateColors() {
        // Resolved on every call, so toggling enabled switches between primary and gray.
        final int color = ContextCompat.getColor(getContext(), isEnabled() ? R.color.colorPrimary : R.color.colorGray);
        final int white = ContextCompat.getColor(getContext(), R.color.colorWhite);
        if (filled) {
            badgeBackground.setColor(color);
            // Width 0 removes an outline left over from an earlier not-filled state.
            badgeBackground.setStroke(0, color);
            textView.setTextColor(white);
        } else {
            badgeBackground.setColor(white);
            // The outline is 1 unit wide, converted by the same helper, and takes the same primary
            // or gray colour as the text.
            badgeBackground.setStroke(MyApplication.convertDpToPixel(1), color);
            textView.setTextColor(color);
        }
    }
}
