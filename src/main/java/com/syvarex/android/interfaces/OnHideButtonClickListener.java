package com.syvarex.android.interfaces;

/**
 * The flag means the same as in OnCommentPickerButtonsClickListener's hide request.
 */
public interface OnHideButtonClickListener {
    /**
     * called on hide button click
     * @param isSendEmptyCommentIfExists true if empty comment is going to be send
     */
    void onHideButtonClick(boolean isSendEmptyCommentIfExists);
}
