package com.syvarex.android.di;

/**
 * Marker interface.
 */
public interface Injectable {
}
