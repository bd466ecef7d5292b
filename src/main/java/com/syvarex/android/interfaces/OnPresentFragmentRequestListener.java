package com.syvarex.android.interfaces;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Lets fragments ask their host to show another fragment; the current one may be null.
 */
public interface OnPresentFragmentRequestListener {
    /**
     * called on present fragment request
     * @param nextFragment the fragment to be presented
     * @param nextFragmentTag the fragment to be presented tag
     * @param currentFragment the fragment to be hidden
     */
    void onPresentFragmentRequest(Fragment nextFragment, String nextFragmentTag, @Nullable Fragment currentFragment);

    /**
     * Receives the fragment showing when the user logged in.
     */
    void onUserLoggedIn(Fragment currentFragment);
}
