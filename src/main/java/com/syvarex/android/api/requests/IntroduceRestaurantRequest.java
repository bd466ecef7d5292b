/*
 * Carries the form for suggesting a vendor and flattens it into a string map, one key per field,
 * named after the field.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Suggests a new vendor: the vendor's name, phone, city and address, and the name, email and
 * cellphone of the person suggesting it.
 */
public class IntroduceRestaurantRequest extends AbstractRequest {

    public String restaurantName;
    public String phone;
    public String city;
    public String email;
    public String cellphone;
    public boolean isOwner;
    public String fullName;
    public String address;

    /**
     * Eight arguments, seven of them strings; a swapped pair such as phone and cellphone compiles
     * without complaint, so keep each call's order in step with this list.
     */
    public IntroduceRestaurantRequest(String restaurantName, String phone, String city, String email, String cellphone, boolean isOwner, String fullName, String address) {
        this.restaurantName = restaurantName;
        this.phone = phone;
        this.city = city;
        this.email = email;
        this.cellphone = cellphone;
        this.isOwner = isOwner;
        this.fullName = fullName;
        this.address = address;
    }

    /**
     * isOwner is sent as "1" or "0".
     */
    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // The other seven strings are put unchanged, nulls included, so the map always holds all
        // eight keys.
        parameters.put("restaurantName", restaurantName);
        parameters.put("phone", phone);
        parameters.put("city", city);
        parameters.put("email", email);
        parameters.put("cellphone", cellphone);
        parameters.put("isOwner", isOwner ? "1" : "0");
        parameters.put("fullName", fullName);
        parameters.put("address", address);
        return parameters;
    }
}
