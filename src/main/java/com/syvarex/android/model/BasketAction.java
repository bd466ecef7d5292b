package com.syvarex.android.model;

/**
 * A change to the basket that the product lists animate: the product and what happened to it,
 * 2 for one added and 3 for one removed.
 */
public class BasketAction {
    public static final int ACTION_ADD = 2;
    public static final int ACTION_REMOVE = 3;

    private final Food food;
    private final int action;

    public BasketAction(Food food, int action) {
        this.food = food;
        this.action = action;
    }

    public Food getFood() {
        return food;
    }

    public int getAction() {
        return action;
    }
}
