package com.syvarex.android.interfaces;

/**
 * Reports a new checked state for the item at the given position.
 */
public interface OnCheckChangedListener {
    /**
     * called with a change in position
     * @param position position changed
     * @param checked isChecked
     */
    void onCheckChange(int position, boolean checked);
}
