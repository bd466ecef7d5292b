/*
 * Stores one basket line (a food, linked through a ToOne relation, plus a count) as an ObjectBox
 * entity, and converts between lists of such lines and food-to-count maps. The id is assignable
 * and is derived from the food and its selected toppings rather than handed out by the store.
 */
package com.syvarex.android.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Entity
public class BasketItem {

    public transient BoxStore __boxStore;

    @Id(assignable = true)
    private long id;

    /**
     * The relation is described by BasketItem_.food and stored through the foodId property.
     */
    public ToOne<Food> food;

    private int count = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BasketItem() {
        food = new ToOne<>(this, BasketItem_.food);
    }

    public void setFood(Food food) {
        this.food.setTarget(food);
    }

    public Food getFood() {
        return this.food.getTarget();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public static ArrayList<BasketItem> fromHashMap(HashMap<Food, Integer> basket) {
        ArrayList<BasketItem> basketItems = new ArrayList<>();

        for (Food food : basket.keySet()) {
            // One item per map key, in the map's iteration order; each constructor call computes
            // the item's id.
            basketItems.add(new BasketItem(food, basket.get(food)));
        }
        return basketItems;
    }

    public static HashMap<Food, Integer> toHashMap(List<BasketItem> items) {
        HashMap<Food, Integer> itemsHash = new HashMap<>();
        // A null list gives an empty map. Items whose foods are equal collapse into one entry, and
        // the last count wins.
        if (items == null)
            return itemsHash;

        for (BasketItem item : items) {
            itemsHash.put(item.getFood(), item.getCount());
        }

        return itemsHash;
    }

    public BasketItem(Food food, int count) {
        this.food = new ToOne<>(this, BasketItem_.food);
        this.count = count;
        this.food.setTarget(food);
        // Must follow setTarget, because computeId reads the food.
        this.id = computeId(this);
    }

    public static long computeId(BasketItem basketItem) {
        long id = 0;
        // Example: food id 3 with no toppings gives 300000; each selected topping then adds its
        // hashCode, so one food with different toppings usually gets different ids.
        id += basketItem.getFood().getId() * 100000L;

        for (Topping topping : basketItem.getFood().getSelectedToppings()) {
            id += topping.hashCode();
        }
        return id;
    }
}
