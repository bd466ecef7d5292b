/*
 * Backs a restaurant details screen. It fetches vendor details for a basket, toggles the vendor's
 * favorite state, and mirrors the basket state through a shared helper. Repository streams run on
 * the disk executor and deliver results on the main executor into three MutableLiveData fields.
 * Every subscription, including those the basket helper makes through getDisposable, sits in one
 * CompositeDisposable that is disposed in onCleared.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.interfaces.BasketStateObserverHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.VendorDetailModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RestaurantDetailsViewModel extends BaseAddressBarObservingViewModel implements BaseBasketStateObserverViewModel {

    /**
     * Shared with BasketStateObserverHelper through getDisposable, so the helper's subscriptions
     * end together with this view model's.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Resource<VendorFavorite>> favorite = new MutableLiveData<>();
    public final MutableLiveData<Resource<VendorDetailModel>> vendorDetails = new MutableLiveData<>();
    public final VendorRepository vendorRepository;
    public final AppExecutors appExecutors;
    /**
     * Filled by the basket helper, which reaches it through getBasketStateLiveData.
     */
    public MutableLiveData<Resource<BasketState>> basketState = new MutableLiveData<>();
    public final ObservableOrderManager orderManager;
    /**
     * Set at the start of each getVendor call, so the value read back belongs to the most recent
     * request rather than to the result being shown.
     */
    public boolean preOrderChanged;

    @Inject
    public RestaurantDetailsViewModel(final ObservableAddressBarState observableAddressBarState,
                                      final InboxHelper inboxHelper,
                                      final AppExecutors appExecutors,
                                      final VendorRepository vendorRepository,
                                      final ObservableOrderManager orderBasketManager) {
        super(observableAddressBarState, inboxHelper);
        this.appExecutors = appExecutors;
        this.vendorRepository = vendorRepository;
        this.orderManager = orderBasketManager;
        // Runs last in the constructor because the helper reads the order manager and the
        // disposable container, which are set only just above.
        observeBasketState();
    }

    private void onFavoriteError(Throwable throwable) throws Exception {
        // Uses setValue, which is valid because the favorite stream observes on the main executor.
        favorite.setValue(Resource.error(throwable.getMessage(),null));
    }

    private void onVendorError(Throwable throwable) throws Exception {
        // The stack trace is printed, and observers receive an error resource with null data.
        throwable.printStackTrace();
        vendorDetails.postValue(Resource.error(throwable.getMessage(), null));
    }

    public void favoriteClicked() {
        // Reads the restaurant twice from the order manager, so a restaurant must already be set
        // there. It sends the current favorite flag to setFavorite along with the id, and the
        // success resource goes straight into favorite.
        this.disposables.add(this.vendorRepository
                .setFavorite((orderManager.getRestaurant()).getId(), (orderManager.getRestaurant()).isFavorite())
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(favorite::setValue, throwable -> onFavoriteError(throwable)));

    }
    @Override
    public MutableLiveData<Resource<BasketState>> getBasketStateLiveData() {
        return basketState;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposables;
    }

    @Override
    public ObservableOrderManager getOrderManager() {
        return orderManager;
    }

    @Override
    public void observeBasketState() {
        // Hands this view model to the helper, which uses the getters below to subscribe and
        // publish basket state.
        BasketStateObserverHelper.observeBasketState(this);
    }

    public void getVendor(Basket basket, boolean isPreOrderChanged) {
        this.preOrderChanged = isPreOrderChanged;
        // observeOn is placed before subscribeOn here, but subscribeOn still moves the upstream
        // work to disk I/O and results arrive on the main executor. postValue works from that
        // thread as well.
        this.disposables.add(vendorRepository.getRestaurant(basket)
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(vendorDetails::postValue, throwable -> onVendorError(throwable)));
    }
    public boolean isPreOrderChanged() {
        return preOrderChanged;
    }

    public LiveData<Resource<VendorFavorite>> observeFavorite() {
        return favorite;
    }

    public LiveData<Resource<VendorDetailModel>> observeRestaurant() {
        return vendorDetails;
    }

    @Override
    public void onCleared() {
        // dispose, unlike clear, leaves the container refusing new subscriptions by disposing them
        // at once. That is acceptable only because nothing runs after clearing.
        super.onCleared();
        // clear our disposables
        this.disposables.dispose();
    }
}
