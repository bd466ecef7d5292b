package com.syvarex.android.api.response;

import com.syvarex.android.model.UserReview;

import java.util.ArrayList;

/**
 * One page of the reviews the user wrote, with the total number of them.
 */
public class GetUserReviews {

    private ArrayList<UserReview> userReviews = new ArrayList<>();

    /**
     * Total over all pages, not the size of this page.
     */
    private int count;

    public ArrayList<UserReview> getUserReviews() {
        return userReviews;
    }

    public int getCount() {
        return count;
    }
}
