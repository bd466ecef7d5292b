/*
 * Callback that lets a host show or hide its autocomplete progress bar.
 */
package com.syvarex.android.interfaces;

public interface OnAutoCompleteStateChanged {
    void onProgressBarVisibityChange(boolean visible);
}
