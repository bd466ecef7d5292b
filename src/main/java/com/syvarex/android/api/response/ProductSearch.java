package com.syvarex.android.api.response;

import com.syvarex.android.model.SearchResultProduct;

import java.util.ArrayList;

/**
 * One page of products matching a search, with the total number of matches.
 */
public class ProductSearch {

    private int count;

    /**
     * Set by the repository when the caller asked for a particular id. It is not sent in the reply.
     */
    private int id;

    private ArrayList<SearchResultProduct> products = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public ArrayList<SearchResultProduct> getProducts() {
        return products;
    }

    public void setId(int id) {
        this.id = id;
    }
}
