/*
 * Requests one page of the user's reviews with a given page size.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetUserReviewRequest extends AbstractRequest {

    public int pageSize;
    public int page;

    /**
     * Page comes first and size second, the reverse of the field order. Neither value is
     * range-checked.
     */
    public GetUserReviewRequest(int page, int pageSize) {
        this.pageSize = pageSize;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("pageSize", "" + pageSize);
        parameters.put("page", "" + page);
        return parameters;
    }
}
