package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * One remote image of the welcome pager.
 */
public class SliderImage {
    @SerializedName(value = "imageUrl", alternate = {"image", "url"})
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
