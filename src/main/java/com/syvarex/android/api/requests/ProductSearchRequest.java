/*
 * Adds product search parameters to the location map that BaseLocationRequest.getParameters
 * builds: the query, the page number and the page size.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class ProductSearchRequest extends BaseLocationRequest {
    public String query;
    public int page;
    public int pageSize;

    public ProductSearchRequest(String query, int page, int pageSize, double latitude, double longitude) {
        super(latitude, longitude);
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String,String> parameterHashMap = super.getParameters();

        parameterHashMap.put("query",""+query);
        parameterHashMap.put("page",""+page);
        // The page size goes out under the key "size", not "pageSize". Through concatenation, a
        // null query is sent as the text "null".
        parameterHashMap.put("size",""+pageSize);

        return parameterHashMap;
    }

    public String getQuery() {
        return query;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
