package com.syvarex.android.model;

/**
 * A review row (type 7). The adapter shows the user's own reviews (comment type 2) with their
 * own layout.
 */
public class ProductDetailItemComment extends ProductDetailItem {
    private final BaseCommentModel restaurantComment;

    public ProductDetailItemComment(BaseCommentModel restaurantComment) {
        super(7);
        this.restaurantComment = restaurantComment;
    }

    public BaseCommentModel getRestaurantComment() {
        return restaurantComment;
    }
}
