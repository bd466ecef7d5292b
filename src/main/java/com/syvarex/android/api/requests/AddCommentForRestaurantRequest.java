package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * A review of a vendor: its text and a rate from 0 to 5.
 */
public class AddCommentForRestaurantRequest extends AbstractRequest {

    public String restaurantId;
    public String commentText;
    public int rate;

    public AddCommentForRestaurantRequest(String restaurantId, String commentText, int rate) {
        this.restaurantId = restaurantId;
        this.commentText = commentText;
        this.rate = rate;
    }

    /**
     * The id and the text are put as they are, so a null stays null.
     */
    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("restaurantId", restaurantId);
        parameters.put("commentText", commentText);
        parameters.put("rate", "" + rate);
        return parameters;
    }
}
