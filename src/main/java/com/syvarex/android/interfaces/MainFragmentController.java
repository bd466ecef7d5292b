package com.syvarex.android.interfaces;

import android.animation.ValueAnimator;

/**
 * The host of MainFragment, which owns the address bar.
 */
public interface MainFragmentController {
    /**
     * Points the user at the address bar.
     */
    void showAddressBarShowcase();

    /**
     * @return a new, not started animator that pulses the address bar's background
     */
    ValueAnimator hintColorAnimator();
}
