package com.syvarex.android.interfaces;

/**
 * The returned float is the scale effect applied on press.
 */
public interface OnScalableViewClickListener {
    /**
     * called on press
     * @return return scale effect
     */
    float onPress();
}
