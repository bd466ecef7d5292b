/*
 * Keeps basket items in one ObjectBox box, taken from the injected BoxStore when the repository is
 * built. Every read and write goes straight to that box.
 */
package com.syvarex.android.repository;

import com.syvarex.android.model.BasketItem;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BasketRepository {

    public final Box<BasketItem> basketItemBox;


    @Inject
    public BasketRepository(BoxStore boxStore) {
        this.basketItemBox = boxStore.boxFor(BasketItem.class);
    }

    public void deleteAll() {
        basketItemBox.removeAll();
    }

    public void deleteBasketItem(BasketItem basketItem) {
        basketItemBox.remove(basketItem);
    }

    public List<BasketItem> fetchAllBasketItems() {
        return basketItemBox.getAll();
    }

    public void putBasketItem(BasketItem basketItem) {
        // A count of zero or below removes the item instead of storing it. Through this method, an
        // empty line is deleted rather than saved.
        if (basketItem.getCount() <= 0) {
            deleteBasketItem(basketItem);
        } else {
            basketItemBox.put(basketItem);
        }
    }

    public void setBasketItems(final List<BasketItem> basketItems) {
        // Clearing first makes the given list the box's whole contents, not a merge with what was
        // there.
        basketItemBox.removeAll();
        basketItemBox.put(basketItems);
    }
}
