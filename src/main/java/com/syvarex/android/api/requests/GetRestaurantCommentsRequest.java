/*
 * Requests one page of a vendor's comments. showAll goes out as "true" or "false" through
 * Boolean.toString.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetRestaurantCommentsRequest extends AbstractRequest {

    /**
     * Holds the vendor code passed to the constructor; it is sent under the key "vendorCode".
     */
    public String vendorId;
    public int page ;
    public boolean showAll;

    public GetRestaurantCommentsRequest(String vendorCode, int page, boolean showAll) {
        this.vendorId = vendorCode;
        this.page = page;
        this.showAll = showAll;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorCode) {
        this.vendorId = vendorCode;
    }


    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // A null vendor id is sent as the text "null". The page number is sent without any range
        // check.
        parameters.put("vendorCode", "" + vendorId);
        parameters.put("page", "" + page);
        parameters.put("showAll", Boolean.toString(showAll));
        return parameters;
    }
}
