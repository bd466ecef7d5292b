package com.syvarex.android.interfaces;

/**
 * All three callbacks identify the order row only by its position.
 */
public interface OnOrderListSelectListener {
    /**
     *called when selected item has a change
     */
    void onItemSelect(int position);

    /**
     *called when send comment changes
     */
    void onSendCommentSelect(int position);

    /**
     * called when follow order has a change
     */
    void onFollowOrderSelect(int position);
}
