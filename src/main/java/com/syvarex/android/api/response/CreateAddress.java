package com.syvarex.android.api.response;

import com.syvarex.android.model.Address;

import java.util.ArrayList;

public class CreateAddress {

    /**
     * The address just created, with the id the server gave it.
     */
    private Address address;

    /**
     * All of the user's addresses after the creation, the new one included.
     */
    private ArrayList<Address> userAddresses = new ArrayList<>();

    public Address getAddress() {
        return address;
    }

    public ArrayList<Address> getUserAddresses() {
        return userAddresses;
    }
}
