/*
 * Loads the full city list from CityRepository on the disk IO executor and delivers the result to
 * citiesLiveData on the main thread. A failure is delivered to the same LiveData as an error
 * Resource. Subscriptions are kept in disposables and cleared in onCleared.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.AllCities;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.CityRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CityPickerViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CityRepository cityRepository;
    public final MutableLiveData<Resource<AllCities>> citiesLiveData = new MutableLiveData<>();
    public final AppExecutors appExecutors;

    @Inject
    public CityPickerViewModel(CityRepository cityRepository, AppExecutors appExecutors){
        this.cityRepository = cityRepository;
        this.appExecutors = appExecutors;
    }

    public void getCities(){
        // Each call adds a new subscription, and the results of repeated calls all land in the
        // same LiveData in whatever order they finish.
        disposables.add(cityRepository.getAllCities()
        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
        .observeOn(Schedulers.from(appExecutors.mainThread()))
        .subscribe(citiesLiveData::setValue,this::onCitiesError));
    }

    private void onCitiesError(Throwable throwable) throws Exception {
        // The error carries the throwable's message, which may be null, together with null data.
        citiesLiveData.setValue(Resource.error(throwable.getMessage(),null));
    }

    public LiveData<Resource<AllCities>> observeAllCities() {
        return citiesLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear, unlike dispose, leaves the container usable for later additions.
        disposables.clear();

    }
}
