package com.syvarex.android.api.response;

import com.syvarex.android.model.RestaurantComment;

import java.util.ArrayList;

/**
 * One page of comments. The repository also builds these itself when it merges the vendor's
 * comments with the user's own.
 */
public class RestaurantComments {

    private ArrayList<RestaurantComment> comments = new ArrayList<>();

    /**
     * Total over all pages.
     */
    private int count;

    private int pageSize;

    public ArrayList<RestaurantComment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<RestaurantComment> comments) {
        this.comments = comments;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
