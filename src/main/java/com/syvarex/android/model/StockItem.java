package com.syvarex.android.model;

/**
 * Stock of one product variation. A null stock means the stock is not tracked (unlimited); a
 * negative one means none is left.
 */
public class StockItem {
    private int id;
    private Integer stock;

    public StockItem(int id, Integer stock) {
        this.id = id;
        this.stock = stock;
    }

    public int getId() {
        return id;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }
}
