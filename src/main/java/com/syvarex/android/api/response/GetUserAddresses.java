package com.syvarex.android.api.response;

import com.syvarex.android.model.Address;

import java.util.ArrayList;

public class GetUserAddresses {

    /**
     * In the order the server chose; the repository numbers them in this order.
     */
    private ArrayList<Address> addresses = new ArrayList<>();

    /**
     * How long, in milliseconds, the list may be reused before it is fetched again. 0 when absent,
     * which makes the next read go to the network.
     */
    private long cacheAge;

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public long getCacheAge() {
        return cacheAge;
    }
}
