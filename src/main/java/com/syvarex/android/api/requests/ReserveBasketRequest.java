/*
 * Reserves a basket of products for a vendor. getParameters serializes the product list with Gson
 * and adds the vendor code, the reserver identity, the special flag and the device UDID from
 * MyApplication. autoRedirectOnSuccess is kept on the request and read through
 * isAutoRedirectOnSuccess, but getParameters does not send it.
 */
package com.syvarex.android.api.requests;

import com.google.gson.Gson;
import com.syvarex.android.MyApplication;
import com.syvarex.android.model.FoodTopping;

import java.util.ArrayList;
import java.util.HashMap;

public class ReserveBasketRequest extends AbstractRequest {

    public ArrayList<FoodTopping> products;
    public String vendorCode;
    public String reserverIdentity;
    public boolean autoRedirectOnSuccess;
    public boolean isSpecial;

    /**
     * The constructor takes isSpecial before autoRedirect, which is the reverse of the field
     * order, so callers must pass the two booleans in that order.
     */
    public ReserveBasketRequest(ArrayList<FoodTopping> products, String vendorCode, String reserverIdentity, boolean isSpecial, boolean autoRedirect) {
        this.products = products;
        this.vendorCode = vendorCode;
        this.reserverIdentity = reserverIdentity;
        this.autoRedirectOnSuccess = autoRedirect;
        this.isSpecial = isSpecial;
    }

    public boolean isAutoRedirectOnSuccess() {
        return autoRedirectOnSuccess;
    }

    public ArrayList<FoodTopping> getProducts() {
        return products;
    }

    @Override
    public HashMap<String, String> getParameters() {

        HashMap<String,String> parameterHashMap = new HashMap<>();

        // An empty list serializes as "[]" and a null list as "null".
        parameterHashMap.put("products", new Gson().toJson(products));
        parameterHashMap.put("vendorCode", vendorCode);
        parameterHashMap.put("reserverIdentity", reserverIdentity);
        // Uses the same "1"/"0" encoding as NewOrderRequest's "isSpecial" key.
        parameterHashMap.put("isSpecial",isSpecial?"1":"0");
        parameterHashMap.put("UDID", MyApplication.UDID);

        return parameterHashMap;
    }
}
