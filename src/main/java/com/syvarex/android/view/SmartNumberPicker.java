package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Platform NumberPicker that keeps its range and displayed values consistent whatever order they
 * are set in. The platform picker throws when the range outgrows the displayed values, when a
 * bound is negative or when max is below min; here displayed values that no longer cover the range
 * are dropped first, bounds are clamped, and an empty list of values shows one blank entry.
 */
public class SmartNumberPicker extends NumberPicker {

    public SmartNumberPicker(Context context) {
        super(context);
    }

    public SmartNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMinValue(int minValue) {
        final int min = Math.max(0, minValue);
        if (min > getMaxValue()) {
            dropDisplayedValuesIfShort(getMinValue(), min);
            super.setMaxValue(min);
        }
        dropDisplayedValuesIfShort(min, getMaxValue());
        super.setMinValue(min);
    }

    @Override
    public void setMaxValue(int maxValue) {
        final int max = Math.max(getMinValue(), maxValue);
        dropDisplayedValuesIfShort(getMinValue(), max);
        super.setMaxValue(max);
    }

    /**
     * Values are shown for min, min + 1, ...; a list shorter than the range shrinks the range to
     * the list.
     */
    @Override
    public void setDisplayedValues(String[] displayedValues) {
        if (displayedValues == null) {
            super.setDisplayedValues(null);
            return;
        }
        final String[] values = displayedValues.length == 0 ? new String[]{""} : displayedValues;
        final int lastValue = getMinValue() + values.length - 1;
        if (getMaxValue() > lastValue) {
            // The old values may not cover the range while it shrinks, so they go first.
            super.setDisplayedValues(null);
            super.setMaxValue(lastValue);
        }
        super.setDisplayedValues(values);
    }

    private void dropDisplayedValuesIfShort(int min, int max) {
        final String[] current = getDisplayedValues();
        if (current != null && max - min + 1 > current.length) {
            super.setDisplayedValues(null);
        }
    }
}
