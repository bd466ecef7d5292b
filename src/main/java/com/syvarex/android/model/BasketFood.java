package com.syvarex.android.model;

/**
 * A product and its quantity, as listed in the "basket" parameter of a vendor deep link, e.g.
 * [{"id":12,"count":2}].
 */
public class BasketFood {
    private int id;
    private int count;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }
}
