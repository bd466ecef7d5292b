package com.syvarex.android.interfaces;

/**
 * Comment picker callbacks; the hide request carries a flag saying whether an empty comment should
 * still be sent.
 */
public interface OnCommentPickerButtonsClickListener {
    /**
     * called on pick comment
     * @param commentText the picked comment text
     */
    void onPickComment(String commentText);

    /**
     * called on hide comment picker request
     * @param isSendEmptyCommentIfExists true if empty comment is going to be send
     */
    void onHideCommentPickerRequest(boolean isSendEmptyCommentIfExists);

    /**
     * called on new comment button click
     */
    void onNewCommentButtonClick();
}
