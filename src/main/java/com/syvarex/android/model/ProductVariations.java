package com.syvarex.android.model;

/**
 * One order line of a new order: a product variation id and its quantity.
 */
public class ProductVariations {
    private int id;
    private int quantity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
