package com.syvarex.android.interfaces;

/**
 * Lets the host react when back is pressed on an EditText.
 */
public interface OnEditTextBackListener {
    /**
     * Do what you want on EditText back pressed
     */
    void onBack();
}
