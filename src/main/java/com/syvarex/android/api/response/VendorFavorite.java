package com.syvarex.android.api.response;

/**
 * The favorite state of a vendor after it was toggled. The repository reads the field directly.
 */
public class VendorFavorite {

    public boolean favorite;
}
