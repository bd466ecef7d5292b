/*
 * A user's review that adds a vendor title and id, which Gson maps from the JSON keys vendorTitle
 * and vendorId, to the comment fields inherited from BaseCommentModel. Identity rests only on the
 * comment id.
 */
package com.syvarex.android.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class UserReview extends BaseCommentModel {

    @SerializedName("vendorTitle")
    private String restaurantName;

    @SerializedName("vendorId")
    private int restaurantId;

    public UserReview(int commentId) {
        this.commentId = commentId;
    }

    /**
     * Reads comment id, date, text, vendor id, vendor name and status in that order, so whatever
     * writes the parcel must use the same order.
     */
    public UserReview(Parcel in) {
        commentId = in.readInt();
        date = in.readString();
        commentText = in.readString();
        restaurantId = in.readInt();
        restaurantName = in.readString();
        status = in.readInt();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal exactly when comment ids match, and hashCode returns that id, which keeps the two
        // consistent.
        return obj instanceof UserReview && this.getCommentId() == ((UserReview) obj).getCommentId();
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    @Override
    public int hashCode() {
        return this.getCommentId();
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }
}
