/*
 * Builds a paged vendor search by tag and vendor title at a location; setPage lets callers move to
 * another page while the other fields stay the same.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class VendorSearchRequest extends BaseLocationRequest {
    public String tag;
    public String vendorTitle;
    public int page;
    public int pageSize;

    public VendorSearchRequest(String tag, String vendorTitle, int page, int pageSize, double latitude, double longitude) {
        super(latitude, longitude);

        this.tag = tag;
        this.vendorTitle = vendorTitle;
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int p) {
        this.page = p;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> map = super.getParameters();

        // Concatenating with "" turns a null tag or title into the text "null"; the page size goes
        // out under the key "size".
        map.put("tag", "" + tag);
        map.put("vendor_title", "" + vendorTitle);
        map.put("page", "" + page);
        map.put("size", "" + pageSize);

        return map;
    }

    public String getTag() {
        return tag;
    }

    public String getVendor_title() {
        return vendorTitle;
    }

}
