/*
 * Asks for one page of the order history; getParameters sends only the page number, as decimal
 * text under "page".
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class OrdersHistoryRequest extends AbstractRequest
{
    public int page;

    public OrdersHistoryRequest(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String,String> parameterHashMap = new HashMap<>();
        parameterHashMap.put("page",""+page);
        return parameterHashMap;
    }
}
