package com.syvarex.android.api.response;

import com.syvarex.android.model.Food;

import java.util.ArrayList;

/**
 * One page of products found in a vendor's menu. An instance made with the constructor is an
 * empty first page.
 */
public class SuperMarketProductSearch {

    /**
     * Total over all pages.
     */
    private int count;

    /**
     * The query this page answers, so a reply to an older query can be told apart.
     */
    private String term;

    /**
     * The products found; the key is named vendors in the reply.
     */
    private ArrayList<Food> vendors = new ArrayList<>();

    /**
     * Not sent by the server: the repository copies the requested page number here.
     */
    private int page;

    public int getCount() {
        return count;
    }

    public String getTerm() {
        return term;
    }

    public ArrayList<Food> getVendors() {
        return vendors;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
