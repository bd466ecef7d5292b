/*
 * Loads pages of restaurant search results for a list screen and exposes them as LiveData.
 * getVendorList stores the new request, subscribes to the repository on the disk IO executor and
 * delivers each result on the main-thread executor into resultLiveData. A successful result also
 * updates pageCount, which onLoadMore reads to decide whether another page can be requested.
 * vendorListRequest is created lazily with default values and is rolled back to the previous
 * request when a load fails. Every subscription goes into one CompositeDisposable that is disposed
 * when the view model is cleared.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.util.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RestaurantListViewModel extends MainSearchViewModel {

    public final MutableLiveData<RestaurantAdvancedSearchRequest> requestLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<RestaurantSearch>> resultLiveData = new MutableLiveData<>();
    public final AppExecutors appExecutors;
    public final VendorRepository vendorRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RestaurantAdvancedSearchRequest vendorListRequest;
    /**
     * Number of pages in the last successful result, at 12 items per page; it stays 0 until a
     * success arrives, so onLoadMore returns false before then.
     */
    public int pageCount;


    @Inject
    public RestaurantListViewModel(ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper, VendorRepository vendorRepository, AppExecutors appExecutors) {
        super(vendorRepository, observableAddressBarState, inboxHelper);
        this.appExecutors = appExecutors;
        this.vendorRepository = vendorRepository;
    }

    private void handleResult(Resource<RestaurantSearch> resource) throws Exception {
        if (resource.status == Resource.Status.SUCCESS) {
            // Only successful results change the page count; loading and error results keep the
            // previous value.
            this.pageCount = Utils.computePageCount(resource.data.getCount(), 12);
        }
        // setValue is allowed here because the subscription observes on the executor returned by
        // mainThread(), and LiveData.setValue must run on the main thread.
        resultLiveData.setValue(resource);
    }

    private void handleError(Throwable throwable) throws Exception {
        // The error Resource carries only the throwable's message and no data.
        resultLiveData.setValue(Resource.error(throwable.getMessage(), null));
    }

    public final RestaurantAdvancedSearchRequest ensureVendorListRequest() {
        if (vendorListRequest == null) {
            vendorListRequest = new RestaurantAdvancedSearchRequest.Builder().build();
        }
        return vendorListRequest;
    }

    public MutableLiveData<RestaurantAdvancedSearchRequest> getCurrentRequest() {
        return requestLiveData;
    }

    public void getVendorList(RestaurantAdvancedSearchRequest request) {
        RestaurantAdvancedSearchRequest newRequest = request.newBuilder().build();
        // A request equal to the current one is dropped without loading. Because
        // getVendorListRequest creates a default request when none is stored, a first call with a
        // request equal to the default also returns here.
        if (newRequest.equals(getVendorListRequest())) {
            return;
        }
        // The previous request is kept so a failed load can restore it; otherwise a retry with the
        // same request would be filtered out above as a duplicate.
        RestaurantAdvancedSearchRequest previousRequest = vendorListRequest;
        vendorListRequest = newRequest;
        disposables.add(vendorRepository.getRestaurants(this.getVendorListRequest())
                .subscribeOn(Schedulers.from(this.appExecutors.diskIO()))
                .observeOn(Schedulers.from(this.appExecutors.mainThread()))
                .subscribe(resource -> {
                    // The request reports a failed load as an error Resource, not through
                    // onError, so the stored request is restored here as well.
                    if (resource.status == Resource.Status.ERROR && vendorListRequest == newRequest) {
                        vendorListRequest = previousRequest;
                    }
                    handleResult(resource);
                }, throwable -> {
                    // Rolls back only if no newer request has replaced this one meanwhile; the
                    // reference comparison identifies this particular call's request.
                    if (vendorListRequest == newRequest) {
                        vendorListRequest = previousRequest;
                    }
                    handleError(throwable);
                }));
    }

    public RestaurantAdvancedSearchRequest getVendorListRequest() {
        return ensureVendorListRequest();
    }

    public LiveData<Resource<RestaurantSearch>> observeList() {
        return resultLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing stops any load still running, so no result reaches resultLiveData after the
        // view model is cleared.
        disposables.dispose();
    }

    public boolean onLoadMore() {
        int pageCount = this.pageCount;
        RestaurantAdvancedSearchRequest request = getVendorListRequest();
        int currentPage = request.getPage();
        // Pages are counted from 0 here: with pageCount 3 on page 1, 1 < 2 so page 2 is requested;
        // on page 2 the check fails and false tells the caller there is nothing more.
        if (currentPage < pageCount - 1) {
            // Only the page changes, and the new page's Resource replaces resultLiveData's value,
            // so combining pages is left to observers.
            getVendorList(request.newBuilder().setPage(currentPage + 1).build());
            return true;
        }
        return false;
    }
}
