package com.syvarex.android.api.response;

import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.StockItem;

import java.util.ArrayList;

/**
 * A vendor with its menu, its coupons and the stock of the products that have a limited stock.
 */
public class VendorDetails {

    private Restaurant vendor;

    private ArrayList<MenuCategory> menus = new ArrayList<>();

    private ArrayList<Coupon> coupons = new ArrayList<>();

    private ArrayList<StockItem> stocks = new ArrayList<>();

    public Restaurant getVendor() {
        return vendor;
    }

    public ArrayList<MenuCategory> getMenus() {
        return menus;
    }

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }

    public ArrayList<StockItem> getStocks() {
        return stocks;
    }
}
