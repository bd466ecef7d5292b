package com.syvarex.android.api.response;

import com.syvarex.android.model.OrderInfo;

import java.util.ArrayList;

public class OrdersHistory {

    private int count;

    private int pageSize;

    /**
     * The getter is named ordersInfo but reads this field, as in ReordersResponse.
     */
    private ArrayList<OrderInfo> orders = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ArrayList<OrderInfo> getOrdersInfo() {
        return orders;
    }
}
