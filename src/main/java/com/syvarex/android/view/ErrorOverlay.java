package com.syvarex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;

/**
 * Error state of OverlayView: a message (android:text in XML, or "check your connection") over a
 * retry label. It takes no clicks itself, so a tap reaches OverlayView, which calls its error
 * click listener.
 */
public class ErrorOverlay extends LinearLayout {

    public LocaleAwareTextView messageText;
    public LocaleAwareTextView retryText;

    public ErrorOverlay(final Context context) {
        super(context);
        init(null);
    }

    public ErrorOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ErrorOverlay(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(final AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        final int padding = MyApplication.convertDpToPixel(8);

        messageText = new LocaleAwareTextView(getContext());
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorDarkSecondary));
        messageText.setPadding(padding, padding, padding, padding);
        addView(messageText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        retryText = new LocaleAwareTextView(getContext());
        retryText.setGravity(Gravity.CENTER);
        retryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        retryText.setPadding(padding, padding, padding, padding);
        retryText.setText(R.string.retry);
        addView(retryText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        CharSequence text = null;
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            text = a.getText(0);
            a.recycle();
        }
        if (text != null) {
            messageText.setText(text);
        } else {
            messageText.setText(R.string.checkYourConnection);
        }
    }
}
