/*
 * Sends a vendor code and a preorder date.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetUserAddressDeliveryFeeRequest extends AbstractRequest {
    public String vendorCode;
    public String preorderDate;

    public GetUserAddressDeliveryFeeRequest(String vendorCode, String preorderDate) {
        this.vendorCode = vendorCode;
        this.preorderDate = preorderDate;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // String.valueOf turns a null vendor code into "null", while preorderDate is put as is and
        // may stay null.
        parameters.put("vendorCode", String.valueOf(vendorCode));
        parameters.put("preorderDate", preorderDate);

        return parameters;
    }
}
