package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Deletes one of the user's own reviews. The int id is sent as decimal text.
 */
public class DeleteUserReviewRequest extends AbstractRequest {

    public int reviewId;

    public DeleteUserReviewRequest(int reviewId) {
        this.reviewId = reviewId;
    }

    public int getReviewId() {
        return reviewId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("reviewId", "" + reviewId);
        return parameters;
    }
}
