package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Paged photos of one vendor. The vendor is named by the id the screen holds for it.
 */
public class GetVendorUserImagesRequest extends AbstractRequest {

    public String vendorId;
    public int page;
    public int pageSize;

    /**
     * The constructor takes page first, then pageSize.
     */
    public GetVendorUserImagesRequest(String vendorId, int page, int pageSize) {
        this.vendorId = vendorId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("vendorId", vendorId);
        parameters.put("page", "" + page);
        parameters.put("pageSize", "" + pageSize);
        return parameters;
    }
}
