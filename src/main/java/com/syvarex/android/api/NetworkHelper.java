package com.syvarex.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stateless; each call queries the system service afresh.
 */
public class NetworkHelper {


    /**
     * checks if network is available or not
     *
     * @param context the current context which
     *                needs network connectivity
     * @return true if network is available,
     * false otherwise
     */
    public boolean isNetworkAvailable(
            Context context) {
        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; that is reported as no network.
        if (null != connectivityManager)
            networkInfo = connectivityManager
                    .getActiveNetworkInfo();
        // Requires an established connection; a network that is only connecting counts as
        // unavailable.
        return networkInfo != null
                && networkInfo.isConnected();
    }
}
