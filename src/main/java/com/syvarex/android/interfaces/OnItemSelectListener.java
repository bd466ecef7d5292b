package com.syvarex.android.interfaces;

/**
 * Reports the position of the newly selected item.
 */
public interface OnItemSelectListener {
    /**
     *called when selected item has a change
     */
    void onItemSelect(int position);
}
