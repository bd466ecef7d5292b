package com.syvarex.android.interfaces;

/**
 * Button callbacks of the code verify screen; only accept carries data, the code as the user
 * entered it.
 */
public interface OnCodeVerifyFragmentButtonClickListener {
    /**
     * called on code verify fragment accept button click
     * @param code enter code from the user
     */
    void onCodeVerifyFragmentAcceptButtonClicked(String code);

    /**
     * called on code verify fragment close button click
     */
    void onCodeVerifyFragmentHideButtonClicked();

    /**
     * called on code verify fragment resent button click
     */
    void onCodeVerifyFragmentResendButtonClicked();
}
