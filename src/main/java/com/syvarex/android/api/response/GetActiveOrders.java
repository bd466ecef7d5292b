package com.syvarex.android.api.response;

import com.syvarex.android.model.ActiveOrder;

import java.util.ArrayList;

/**
 * The user's orders that are not finished yet.
 */
public class GetActiveOrders {

    private ArrayList<ActiveOrder> activeOrders = new ArrayList<>();

    public ArrayList<ActiveOrder> getActiveOrders() {
        return activeOrders;
    }
}
