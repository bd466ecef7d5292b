/*
 * Text view built on AutofitTextView that, unless turned off, passes every non-null text through
 * NumberHelper.toPersianNumber before display. The flag comes from the first attribute of the
 * Typeface styleable in XML, defaults to true, and can be changed at run time with the setter.
 * Changing the flag does not reconvert text that is already set.
 */
package com.syvarex.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.view.AutofitTextView;

public class RTextView extends AutofitTextView {

    public boolean shouldReplacePersianNumbers = true;

    /**
     * Reads no attributes, so the flag keeps its initializer value of true.
     */
    public RTextView(final Context context) {
        super(context);
    }

    public RTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public RTextView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }
    
    public final void initAttributes(final AttributeSet attrs, int defStyle) {
        // In the layout editor no attributes are read and the flag stays true.
        if (isInEditMode()) {
            return;
        }

        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.Typeface, defStyle, R.style.TextAppearance_Hollow);
        // Index 0 is the first entry of R.styleable.Typeface and defaults to true when absent;
        // after recycle the array must not be used again.
        shouldReplacePersianNumbers = attributes.getBoolean(0, true);
        attributes.recycle();
    }

    public boolean isShouldReplacePersianNumbers() {
        return shouldReplacePersianNumbers;
    }

    public void setShouldReplacePersianNumbers(boolean shouldReplacePersianNumbers) {
        this.shouldReplacePersianNumbers = shouldReplacePersianNumbers;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The conversion works on the plain string, so styling spans in Spanned text are not
        // carried over.
        if (text != null && shouldReplacePersianNumbers)
            text = NumberHelper.with().toPersianNumber(text.toString());
        super.setText(text, type);
    }
}
