package com.syvarex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;

/**
 * Centred message shown by OverlayView when its list is empty. The message comes from android:text
 * in XML, or "not found" by default, and can be replaced with setText.
 */
public class EmptyOverlay extends LinearLayout {

    public LocaleAwareTextView messageText;

    public EmptyOverlay(final Context context) {
        super(context);
        init(null);
    }

    public EmptyOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmptyOverlay(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(final AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        messageText = new LocaleAwareTextView(getContext());
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorDarkSecondary));
        final int padding = MyApplication.convertDpToPixel(16);
        messageText.setPadding(padding, padding, padding, padding);
        addView(messageText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        CharSequence text = null;
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            text = a.getText(0);
            a.recycle();
        }
        if (text != null) {
            messageText.setText(text);
        } else {
            messageText.setText(R.string.notFound);
        }
    }

    public void setText(@StringRes final int textRes) {
        messageText.setText(textRes);
    }

    public void setText(final String text) {
        messageText.setText(text);
    }
}
