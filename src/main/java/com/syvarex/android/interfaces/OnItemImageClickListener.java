package com.syvarex.android.interfaces;

/**
 * Image callbacks: a tap on the item, or a tap outside it.
 */
public interface OnItemImageClickListener {
    /**
     * called on item select
     * @param position position of selected item
     */
    void onItemSelect(int position);

    /**
     * called on outside click
     * @param position position of selected item outside
     */
    void onOutSideClick(int position);
}
