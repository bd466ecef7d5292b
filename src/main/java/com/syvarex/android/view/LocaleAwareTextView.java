/*
 * Text view that, by default, passes any text it is given through NumberHelper's toPersianNumber
 * before display. When the view is built with attributes, the flag controlling this is read from
 * the first attribute of the Typeface styleable. The flag can also be changed at run time, and
 * turning it off passes text through untouched.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;

public class LocaleAwareTextView extends AppCompatTextView {

    public boolean shouldReplacePersianNumbers = true;

    public LocaleAwareTextView(final Context context) {
        super(context);
    }

    public LocaleAwareTextView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet, 0);
    }

    public LocaleAwareTextView(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        init(attributeSet, defStyle);
    }

    public final void init(final AttributeSet attributeSet, final int defStyle) {
        // Skipped in the layout editor preview, which leaves the flag at true.
        if (!isInEditMode()) {
            // Falls back to the TextAppearance_Hollow style for values that neither the XML nor
            // the theme sets.
            final TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.Typeface, defStyle, R.style.TextAppearance_Hollow);
            this.shouldReplacePersianNumbers = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
    }

    public boolean isShouldReplacePersianNumbers() {
        return shouldReplacePersianNumbers;
    }

    public void setShouldReplacePersianNumbers(boolean shouldReplacePersianNumbers) {
        this.shouldReplacePersianNumbers = shouldReplacePersianNumbers;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null goes straight to TextView, so toString is never called on it.
        if (text == null || !shouldReplacePersianNumbers) {
            super.setText(text, type);
            return;
        }
        text = NumberHelper.with().toPersianNumber(text.toString());
        super.setText(text, type);
    }
}
