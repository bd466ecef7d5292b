/*
 * Has no fields and an empty constructor, so only AbstractRequest's shared entries are sent.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetRestaurantFilterTypesRequest extends AbstractRequest {

    public GetRestaurantFilterTypesRequest(){

    }

    @Override
    public HashMap<String, String> getParameters() {
        return new HashMap<>();
    }
}
