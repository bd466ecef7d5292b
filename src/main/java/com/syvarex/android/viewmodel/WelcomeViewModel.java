/*
 * Loads slider images from SliderImageRepository on demand: fetchPlateImages sets true on
 * fetchRequest, and the switchMap built in the constructor calls loadSliderImages, whose LiveData
 * becomes plateImages for observers.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.model.Resource;
import com.syvarex.android.model.SliderImage;
import com.syvarex.android.repository.SliderImageRepository;

import java.util.ArrayList;

import javax.inject.Inject;

public class WelcomeViewModel extends ViewModel {

    public final MutableLiveData<Boolean> fetchRequest = new MutableLiveData<>();

    @Inject
    public WelcomeViewModel(final SliderImageRepository plateImageRepository) {
        // The Boolean is ignored, so every setValue, even of the same true, runs loadSliderImages
        // again while plateImages is observed.
        plateImages = Transformations.switchMap(fetchRequest, fetch -> loadSliderImages(plateImageRepository, fetch));
    }
    public static LiveData loadSliderImages(SliderImageRepository plateImageRepository, Boolean fetch) {
        return plateImageRepository.getSliderImages();
    }

    public final LiveData<Resource<ArrayList<SliderImage>>> plateImages;

    public void fetchPlateImages() {
        // setValue must be called on the main thread.
        fetchRequest.setValue(true);
    }

    public LiveData<Resource<ArrayList<SliderImage>>> observablePlateImages() {
        return plateImages;
    }
}
