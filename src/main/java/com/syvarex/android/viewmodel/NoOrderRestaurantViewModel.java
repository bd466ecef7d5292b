/*
 * Loads a vendor's comments, user images and details, records a been-here mark and toggles
 * favorites. Comments, images and been-here share one pattern: a public method posts a request
 * object into a trigger, and a switchMap turns it into a repository LiveData returned by a
 * matching Observable method. Favorites and vendor details instead subscribe to RxJava streams on
 * the disk executor and push results into MutableLiveData fields. Their subscriptions are held in
 * disposables, which onCleared disposes.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.requests.BeenHereRequest;
import com.syvarex.android.api.requests.GetRestaurantCommentsRequest;
import com.syvarex.android.api.requests.GetVendorUserImagesRequest;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.VendorDetailModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NoOrderRestaurantViewModel extends BaseAddressBarObservingViewModel {

    public LiveData<Resource<RestaurantComments>> restaurantComments;
    public MutableLiveData<GetRestaurantCommentsRequest> commentsRequest = new MutableLiveData<>();

    public LiveData<Resource<VendorUserImages>> vendorUserImages;
    public MutableLiveData<GetVendorUserImagesRequest> userImagesRequest = new MutableLiveData<>();

    public LiveData<Resource<Object>> beenHereResult;
    public MutableLiveData<BeenHereRequest> beenHereRequest = new MutableLiveData<>();

    /**
     * Filled directly by the RxJava handlers rather than through a switchMap, as is
     * vendorDetailResult.
     */
    public MutableLiveData<Resource<VendorFavorite>> favoriteResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<VendorDetailModel>> vendorDetailResult = new MutableLiveData<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public VendorRepository vendorRepository;
    public UserRepository userRepository;

    public AppExecutors appExecutors;

    @Inject
    public NoOrderRestaurantViewModel(final ObservableAddressBarState observableAddressBarState,
                                      final InboxHelper inboxHelper,
                                      final VendorRepository vendorRepository,
                                      UserRepository userRepository,
                                      AppExecutors appExecutors) {
        super(observableAddressBarState, inboxHelper);
        // Each loader runs only once its trigger holds a value and its result is observed, so the
        // repositories assigned below are set by then. A new request drops the previous one's
        // source.
        restaurantComments = Transformations.switchMap(commentsRequest, this::loadComments);
        vendorUserImages = Transformations.switchMap(userImagesRequest, this::loadUserImages);
        beenHereResult = Transformations.switchMap(beenHereRequest, this::loadBeenHere);

        this.vendorRepository = vendorRepository;
        this.userRepository = userRepository;
        this.appExecutors = appExecutors;
    }

    /**
     * Runs on the main thread because of observeOn in favoriteClicked, so setValue is allowed
     * here.
     */
    private void onFavoriteError(Throwable throwable) throws Exception {
        favoriteResult.setValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Uses postValue, so it works on whatever thread the error arrives.
     */
    private void onVendorError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        vendorDetailResult.postValue(Resource.error(throwable.getMessage(), null));
    }

    private LiveData<Resource<RestaurantComments>> loadComments(GetRestaurantCommentsRequest commentsRequest) {
        return vendorRepository.getVendorComments(commentsRequest);
    }

    private LiveData<Resource<VendorUserImages>> loadUserImages(GetVendorUserImagesRequest imagesRequest) {
        return vendorRepository.getUserImages(imagesRequest);
    }

    private LiveData<Resource<Object>> loadBeenHere(BeenHereRequest beenHereRequest) {
        return userRepository.setBeenHere(beenHereRequest);
    }

    public LiveData<Resource<Object>> beenHereObservable() {
        return beenHereResult;
    }

    /**
     * The restaurant's current favorite flag is sent along with its id. The response replaces
     * favoriteResult on the main thread.
     */
    public void favoriteClicked(Restaurant restaurant) {
        disposables.add(vendorRepository
                .setFavorite(restaurant.getId(), restaurant.isFavorite())
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(favoriteResult::setValue,throwable -> onFavoriteError(throwable)));
    }

    public LiveData<Resource<VendorFavorite>> favoriteObservable() {
        return favoriteResult;
    }

    /**
     * postValue allows calls from any thread. If two requests are posted before the main thread
     * runs, only the later one is loaded, and the same holds for getUserImages and setBeenHere.
     */
    public void getComments(String vendorCode, int page, boolean showAll) {
        commentsRequest.postValue(new GetRestaurantCommentsRequest(vendorCode, page, showAll));
    }

    public void getUserImages(String vendorCode, int page, int pageSize) {
        userImagesRequest.postValue(new GetVendorUserImagesRequest(vendorCode, page, pageSize));
    }

    /**
     * observeOn comes before subscribeOn here, but the request still runs on the disk executor and
     * results still arrive on the main thread.
     */
    public void getVendor(Basket basket) {
        disposables.add(vendorRepository
                .getRestaurant(basket)
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(vendorDetailResult::postValue, throwable -> onVendorError(throwable)));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Keeps pending favorite and vendor requests from reaching their handlers after the view
        // model is gone.
        disposables.dispose();
    }

    public LiveData<Resource<RestaurantComments>> restaurantCommentsObservable() {
        return restaurantComments;
    }

    public void setBeenHere(String restaurantId) {
        beenHereRequest.postValue(new BeenHereRequest(restaurantId));
    }

    public LiveData<Resource<VendorUserImages>> userImagesObservable() {
        return vendorUserImages;
    }

    public LiveData<Resource<VendorDetailModel>> vendorObservable() {
        return vendorDetailResult;
    }
}
