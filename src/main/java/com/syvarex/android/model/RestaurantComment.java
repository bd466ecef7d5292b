package com.syvarex.android.model;

import com.syvarex.android.R;

import java.util.ArrayList;

/**
 * A review of a vendor or of its products. The feeling is "HAPPY", "NOTHING" or "SAD" (the keys
 * of FeelingSummary); the getters turn it into the icon, label and label background to show.
 * The comment type is set by the app, not the server: 2 for the user's own review, 3 for other
 * users' reviews.
 */
public class RestaurantComment extends BaseCommentModel {
    public static final String FEELING_HAPPY = "HAPPY";
    public static final String FEELING_SAD = "SAD";

    private String sender;
    private float rate;
    private String feeling;
    private ArrayList<CommentFood> commentFoods = new ArrayList<>();
    private int commentType;

    public String getSender() {
        return sender;
    }

    public float getRate() {
        return rate;
    }

    public ArrayList<CommentFood> getCommentFoods() {
        return commentFoods;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /**
     * @return the drawable resource of the feeling icon; an unknown feeling shows as neutral
     */
    public int getFeelingIcon() {
        if (FEELING_HAPPY.equals(feeling))
            return R.drawable.svg_feeling_happy;
        if (FEELING_SAD.equals(feeling))
            return R.drawable.svg_feeling_sad;
        return R.drawable.svg_feeling_nothing;
    }

    /**
     * @return the string resource naming the feeling; an unknown feeling reads as neutral
     */
    public int getFeelingText() {
        if (FEELING_HAPPY.equals(feeling))
            return R.string.feelingHappy;
        if (FEELING_SAD.equals(feeling))
            return R.string.feelingSad;
        return R.string.feelingNothing;
    }

    /**
     * @return the drawable resource of the feeling label's background
     */
    public int getFeelingBack() {
        if (FEELING_HAPPY.equals(feeling))
            return R.drawable.shape_feeling_happy;
        if (FEELING_SAD.equals(feeling))
            return R.drawable.shape_feeling_sad;
        return R.drawable.shape_feeling_nothing;
    }

    /**
     * A product named in a review.
     */
    public static class CommentFood {
        private String title = "";

        public String getTitle() {
            return title;
        }
    }
}
