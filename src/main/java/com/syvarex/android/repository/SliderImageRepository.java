/*
 * Builds the slider images for the current city as LiveData wrapped in Resource. It does this by
 * handing an anonymous LiveDataNetworkRequest two things: the call to make and the way to pull the
 * image list out of the reply. Each call to getSliderImages creates a new request object and
 * returns its asLiveData() result. The city is read from CityRepository inside createCall, not
 * when this repository is built, so a later city change shows up in later requests.
 */
package com.syvarex.android.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.LiveDataNetworkRequest;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.api.requests.GetImageSlidersRequest;
import com.syvarex.android.api.response.GetImageSliders;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.model.City;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.SliderImage;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope means one instance is shared by every injection point of the component that
 * holds it.
 */
@Singleton
public class SliderImageRepository {

    private final SnappFoodService snappFoodService;
    private final AppExecutors appExecutors;
    private final CityRepository cityRepository;

    @Inject
    public SliderImageRepository(SnappFoodService snappFoodService, AppExecutors appExecutors, CityRepository cityRepository) {
        this.snappFoodService = snappFoodService;
        this.appExecutors = appExecutors;
        this.cityRepository = cityRepository;
    }

    /**
     * Builds a separate request object on each call, so two callers get two independent LiveData
     * streams.
     */
    public LiveData<Resource<ArrayList<SliderImage>>> getSliderImages(){
        return new LiveDataNetworkRequest<ArrayList<SliderImage>, GetImageSliders>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<GetImageSliders>>> createCall() {

                City city = cityRepository.getCurrentCity();
                // With no current city the id falls back to 0, so a null city yields new
                // GetImageSlidersRequest(0).
                int cityId = (city==null)?0:city.getCityId();

                return snappFoodService.getImageSliders(new GetImageSlidersRequest(cityId).getParametersWithLocation());
            }

            @NonNull
            @Override
            public ArrayList<SliderImage> loadData(@NonNull GetImageSliders response) {
                // The reply's list is passed straight through as the Resource payload, without
                // copying or filtering.
                return response.getSliderImages();
            }

            @Override
            public void saveCallResult(@NonNull GetImageSliders item) {
            }
        }.asLiveData();
    }
}
