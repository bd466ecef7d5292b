/*
 * Shows a rating badge: it inflates a layout holding a text view and a container, writes a rating
 * string into the text and tints the container's gradient background with a color band picked from
 * that rating. A float rating is halved, formatted to one decimal, normalized to Latin digits with
 * a dot, then passed through NumberHelper's toPersianNumber before display. A zero rating shows
 * the new-vendor label instead. getRateColor parses the shown string back into a number, so
 * setText(String) must get either that label or a parseable number.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.util.RTextView;

import java.text.DecimalFormat;

public class Rate extends ConstraintLayout {

    /**
     * Shown for a zero rating; getRateColor matches it with equals, so the check is
     * case-sensitive.
     */
    public static final String STATIC_RATE_FOR_NEW_VENDOR = "NEW";
    public static final String STATIC_RATE_FOR_NEW_VENDOR_COLOR = "#89959B";
    public RTextView rateText;
    public ConstraintLayout rateLayout;

    public Rate(Context context) {
        super(context);
        initViews();
    }


    public Rate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public Rate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public final void initViews() {
        View view = inflate(getContext(), R.layout.custom_view_rate, this);

        rateText = view.findViewById(R.id.txtRate);
        rateLayout = view.findViewById(R.id.lytRate);
        // The superclass constructor has already applied any background from the view's
        // attributes; it is moved onto the inner container so that setBackgroundColor can tint it.
        Drawable background = getBackground();
        if (background != null) {
            rateLayout.setBackground(background);
        }
    }

    public void setBackgroundColor(String stringRate) {
        // Requires the container's background to be a GradientDrawable, from the layout or copied
        // in initViews; any other drawable type throws ClassCastException.
        GradientDrawable bgStateListDrawable = (GradientDrawable) rateLayout.getBackground();
        int color = Color.parseColor(getRateColor(stringRate));
        bgStateListDrawable.setColor(color);
    }

    public void setText(String text) {
        rateText.setText(text);
        setBackgroundColor(text);
    }

    public void setText(float rate) {
        if (rate == 0)
            setText(Rate.STATIC_RATE_FOR_NEW_VENDOR);
        else {
            // The rating comes on a ten-point scale and is shown halved
            DecimalFormat df = new DecimalFormat("#.#");
            // For example 9 becomes 4.5 and shows "4.5", while 10 becomes 5 and ends up as "5.0"
            // after the float-to-string step below.
            float v = rate / 2f;
            String td = df.format(v);
            // DecimalFormat follows the default locale and may emit localized digits or
            // separators; the Arabic decimal, thousands and comma separators and "," are all
            // turned into "." so Float.valueOf can parse.
            float floatValue = Float.valueOf(NumberHelper.with().toEnglishNumber(td).replace("\u066b", ".").replace("\u060c", ".").replace(",", ".").replace("\u066c", "."));
            String text = floatValue + "";
            setText(NumberHelper.with().toPersianNumber(text));
        }
    }

    public static String getRateColor(String stringRate) {
        String color = STATIC_RATE_FOR_NEW_VENDOR_COLOR;
        if (STATIC_RATE_FOR_NEW_VENDOR.equals(stringRate)) {
            color = STATIC_RATE_FOR_NEW_VENDOR_COLOR;
        } else {
            // Digits are normalized first so localized strings parse; any non-numeric string other
            // than the label throws NumberFormatException.
            Float rate = Float.parseFloat(NumberHelper.with().toEnglishNumber(String.valueOf(stringRate)));
            // Bands are tested from the top, so the first matching threshold wins, e.g. 4.7 gets
            // the second band; anything below 1 keeps the new-vendor color.
            if (rate == 5) {
                color = "#305D02";
            } else if (rate >= 4.5) {
                color = "#3F7E00";
            } else if (rate >= 4) {
                color = "#5BA829";
            } else if (rate >= 3.5) {
                color = "#9ACD32";
            } else if (rate >= 3) {
                color = "#CDD614";
            } else if (rate >= 2.5) {
                color = "#FFBA00";
            } else if (rate >= 2) {
                color = "#FF7800";
            } else if (rate >= 1.5) {
                color = "#FF2717";
            } else if (rate >= 1) {
                color = "#C10914";
            }
        }

        return color;
    }
}
