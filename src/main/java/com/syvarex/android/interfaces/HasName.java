package com.syvarex.android.interfaces;

/**
 * Something shown to the user by a title, e.g. a product removed from the basket.
 */
public interface HasName {
    String getTitle();
}
