/*
 * Holds one page of past orders: a total count, a page size and the ReorderInfo entries.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.ReorderInfo;

import java.util.ArrayList;

public class ReordersResponse {
    private int count;

    private int pageSize;

    private ArrayList<ReorderInfo> orders = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Named OrdersInfo, yet this getter and its setter read and write the orders field, which
     * starts as an empty list.
     */
    public ArrayList<ReorderInfo> getOrdersInfo() {
        return orders;
    }

    public void setOrdersInfo(ArrayList<ReorderInfo> ordersInfo) {
        this.orders = ordersInfo;
    }
}
