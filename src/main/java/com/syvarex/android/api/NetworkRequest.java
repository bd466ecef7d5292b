package com.syvarex.android.api;

/**
 * Callback of a plain network call; ApiErrorHandler reports a failed call through error with the
 * message to show.
 */
public interface NetworkRequest {

    void error(String errorMessage);
}
