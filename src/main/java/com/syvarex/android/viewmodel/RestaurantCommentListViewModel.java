/*
 * Loads a vendor's combined comment list for one page and exposes it as LiveData.
 * getCombineComment subscribes to the repository stream on the disk executor and observes on the
 * main executor. A ResourceConsumer routes each outcome to an error, loading or success callback,
 * and each callback posts a matching Resource. Subscriptions collect in a CompositeDisposable that
 * is cleared when the view model is cleared.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.ResourceConsumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RestaurantCommentListViewModel extends ViewModel {
    /**
     * One shared stream for every page request. Each later call's states simply replace the
     * earlier ones here.
     */
    public MutableLiveData<Resource<RestaurantComments>> comments;
    public VendorRepository vendorRepository;
    /**
     * Holds all live comment subscriptions so onCleared can cancel them together.
     */
    public CompositeDisposable disposables;
    public AppExecutors appExecutors;
    public Application application;

    @Inject
    public RestaurantCommentListViewModel(VendorRepository vendorRepository, AppExecutors appExecutors, Application applicationContext) {
        this.vendorRepository = vendorRepository;
        this.appExecutors = appExecutors;
        this.application = applicationContext;
        this.comments = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
    }

    public void getCombineComment(String vendorCode, int page){
        // Each call adds a new subscription without cancelling the earlier ones, so overlapping
        // page loads can post their results in any order.
        disposables.add(vendorRepository.getCombinedVendorCommentList(vendorCode, page)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(new ResourceConsumer<RestaurantComments>(application.getResources()){
                    @Override
                    public void onError(@Nullable RestaurantComments data, @Nullable String message) {
                        // The error resource always carries null data, even when the consumer
                        // passes data along.
                        comments.postValue(Resource.error(message, null));
                    }

                    @Override
                    public void onLoading(@Nullable RestaurantComments data) {
                        // Loading is published with null data, so observers lose earlier comments
                        // while a reload is running.
                        comments.postValue(Resource.loading(null));
                    }

                    @Override
                    public void onSuccess(@Nullable RestaurantComments data) {
                        // Success passes the consumer's data through unchanged, and that data may
                        // be null.
                        comments.postValue(Resource.success(data));
                    }

                }));
    }

    public LiveData<Resource<RestaurantComments>> observeCombineComments() {
        return comments;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear() cancels the subscriptions but leaves the container usable, unlike dispose().
        disposables.clear();
    }

}
