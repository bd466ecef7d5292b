package com.syvarex.android.api.response;

import com.syvarex.android.model.SliderImage;

import java.util.ArrayList;

/**
 * The pages of the welcome slider for one city.
 */
public class GetImageSliders {

    private ArrayList<SliderImage> sliderImages = new ArrayList<>();

    public ArrayList<SliderImage> getSliderImages() {
        return sliderImages;
    }
}
