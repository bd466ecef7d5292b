package com.syvarex.android.interfaces;

/**
 * Review rows are identified only by position for both select and delete.
 */
public interface OnUserReviewsClickListener {
    /**
     * Called when an item is selected
     */
    void onItemSelect(int position);

    /**
     * Called when delete image is clicked
     */
    void onDeleteSelect(int position);
}
