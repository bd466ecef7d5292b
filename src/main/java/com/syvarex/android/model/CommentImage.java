package com.syvarex.android.model;

/**
 * A picture from a review together with the product it shows; opening it shows that product's
 * details starting at this image.
 */
public class CommentImage {
    private final Food food;
    private final String currentImageSource;

    public CommentImage(Food food, String currentImageSource) {
        this.food = food;
        this.currentImageSource = currentImageSource;
    }

    public Food getFood() {
        return food;
    }

    public String getCurrentImageSource() {
        return currentImageSource;
    }
}
