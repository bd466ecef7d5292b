package com.syvarex.android.model;

/**
 * The value ObservableOrderManager posts: the vendor the user is ordering from.
 */
public class Order {
    public Restaurant currentRestaurant;

    public Order() {
        this(new Restaurant());
    }

    public Order(Restaurant currentRestaurant) {
        this.currentRestaurant = currentRestaurant;
    }
}
