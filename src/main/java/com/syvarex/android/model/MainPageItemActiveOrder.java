/*
 * Main-page list item that passes type 80 to MainPageItem and carries one ActiveOrder.
 */
package com.syvarex.android.model;

public class MainPageItemActiveOrder extends MainPageItem {
    private ActiveOrder data;

    public MainPageItemActiveOrder(ActiveOrder data) {
        super(80); // item type
        this.data = data;
    }

    public ActiveOrder getData() {
        return data;
    }

    public void setData(ActiveOrder data) {
        this.data = data;
    }
}
