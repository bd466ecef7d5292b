/*
 * Holds address-screen state. It loads, adds, edits and deletes user addresses through the
 * repository, and posts each Resource result or error to its own LiveData. Selecting an address
 * posts an address and basket pair, which a switchMap turns into the order manager's
 * current-address LiveData. The constructor also registers the view model with the basket state
 * helper, which reaches the order manager, the basket state LiveData and the disposable through
 * the observer interface. All RxJava subscriptions go into one CompositeDisposable, which
 * onCleared disposes.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.interfaces.BasketStateObserverHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.ui.model.EditedAddressModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.CacheControl;

import timber.log.Timber;

public class AddressViewModelBase extends ViewModel implements BaseBasketStateObserverViewModel {

    public final AddressRepository addressRepository;
    public final AppExecutors appExecutors;
    /**
     * Built from addressSelection by switchMap, so each new selection replaces the previous source
     * from the order manager.
     */
    public final LiveData<Resource<Address>> selectedAddressLiveData;
    public final ObservableOrderManager observableOrderManager;
    public final UserManager userManager;
    public final ObservableAddressBarState addressBarState;
    /**
     * Also handed to the basket state helper through getDisposable, so whatever is added there is
     * disposed in onCleared as well.
     */
    public CompositeDisposable disposable = new CompositeDisposable();
    public final MutableLiveData<Resource<List<Address>>> addresses = new MutableLiveData<>();
    public final MutableLiveData<Resource<Integer>> deleteAddressResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<Address>> addAddressResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<EditedAddressModel>> editAddressResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<Address>>> addressesWithDeliveryFee = new MutableLiveData<>();
    public final MutableLiveData<AddressBasket> addressSelection = new MutableLiveData<>();
    public final MutableLiveData<Resource<BasketState>> basketState = new MutableLiveData<>();

    public AddressViewModelBase(AddressRepository addressRepository, AppExecutors executors, ObservableOrderManager observableOrderManager, UserManager userManager, ObservableAddressBarState addressBarState) {
        this.addressRepository = addressRepository;
        appExecutors = executors;
        this.observableOrderManager = observableOrderManager;
        this.userManager = userManager;
        this.addressBarState = addressBarState;
        // switchMap runs its function only while the result has an active observer. A selection
        // posted while nobody observes observableSetAddress therefore reaches the order manager
        // only once an observer arrives.
        selectedAddressLiveData = Transformations.switchMap(
                addressSelection,
                addressBasket -> currentAddressSource(observableOrderManager, addressBasket)
        );
        // Runs last, after every field reachable through getOrderManager, getBasketStateLiveData
        // and getDisposable has been assigned. In a subclass, the subclass's own fields are not
        // yet set at this point.
        observeBasketState();
    }

    /**
     * Asks the manager to set the pair's address for the pair's basket, and returns the manager's
     * LiveData as the new switchMap source.
     */
    public static LiveData currentAddressSource(ObservableOrderManager manager, AddressBasket addressBasket) {
        return manager.setCurrentAddress(addressBasket.basket, addressBasket.address);
    }

    private void onAddAddressError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        addAddressResult.postValue(Resource.error(throwable.getMessage(), null));
    }

    private void onDeleteAddressError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        deleteAddressResult.postValue(Resource.error(throwable.getMessage(), null));
    }

    private void onEditAddressError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        editAddressResult.postValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Posts the message with null data and, unlike the other handlers, prints no stack trace.
     */
    private void onGetAddressesError(Throwable throwable) throws Exception {
        addresses.postValue(Resource.error(throwable.getMessage(), null));
    }

    private void onGetAddressesWithDeliveryFeeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // setValue only works on the main thread; this handler runs on the executor given to
        // observeOn in the overloaded getAddresses.
        addressesWithDeliveryFee.setValue(Resource.<List<Address>>error(throwable.getMessage(), null));
    }

    public LiveData<Resource<Address>> observeAddAddress() {
        return this.addAddressResult;
    }

    public LiveData<Resource<List<Address>>> observeAddressesWithDeliveryFee() {
        return addressesWithDeliveryFee;
    }

    public LiveData<Resource<EditedAddressModel>> observeEditAddress() {
        return this.editAddressResult;
    }

    public LiveData<Resource<Address>> observableSetAddress() {
        return this.selectedAddressLiveData;
    }

    public LiveData<Resource<List<Address>>> getObservableAddresses() {
        return addresses;
    }

    public void getAddresses() {
        // When no user is logged in, nothing is requested or posted, and addresses keeps its
        // previous value.
        if (userManager.isUserLogin()) {
            Timber.e("getAddresses called with latLng: null");
            // Passes a null location and OkHttp's FORCE_CACHE directive, which asks for a cached
            // response without going to the network.
            disposable.add(addressRepository.getAddresses(null, CacheControl.FORCE_CACHE)
                    .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                    .observeOn(Schedulers.from(appExecutors.diskIO()))
                    .subscribe(addresses::postValue, AddressViewModelBase.this::onGetAddressesError));
        }
    }

    public LiveData<Resource<Integer>> getObservableDeleteAddressLiveData() {
        return deleteAddressResult;
    }

    public void deleteAddress(int addressId) {
        // The request runs on the network executor, and the result and error are handled on the
        // disk executor, which is why postValue is used.
        disposable.add(addressRepository
                .deleteAddress(addressId)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(deleteAddressResult::postValue, this::onDeleteAddressError));
    }

    /**
     * Forwards to the shared address bar state; latLng may be null.
     */
    public void notifyAddressDeleted(Address address, @Nullable LatLng latLng) {
        addressBarState.notifyAddressDeleted(address, latLng);
    }

    public void addAddress(Address address) {
        disposable.add(addressRepository
                .createAddress(address)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(addAddressResult::postValue, AddressViewModelBase.this::onAddAddressError));
    }

    public void editAddress(Address address, boolean confirmAddress) {
        disposable.add(addressRepository.editAddress(address, confirmAddress)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(editAddressResult::postValue, AddressViewModelBase.this::onEditAddressError));
    }

    public void selectAddress(Address address, Basket possibleBasket) {
        // postValue can be called from any thread. If several selections are posted before the
        // main thread runs, only the last one reaches the switchMap.
        addressSelection.postValue(new AddressBasket(address, possibleBasket));
    }

    /**
     * Unlike getAddresses(), this overload has no login check and posts into
     * addressesWithDeliveryFee, not addresses.
     */
    public void getAddresses(GetUserAddressDeliveryFeeRequest requestModel) {
        disposable.add(addressRepository
                .getAddressesWithDeliveryFee(requestModel)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(addressesWithDeliveryFee::postValue, this::onGetAddressesWithDeliveryFeeError));
    }

    @Override
    public void observeBasketState() {
        BasketStateObserverHelper.observeBasketState(this);
    }

    @Override
    public ObservableOrderManager getOrderManager() {
        return observableOrderManager;
    }

    @Override
    public MutableLiveData<Resource<BasketState>> getBasketStateLiveData() {
        return basketState;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposable;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes every subscription made here and any added through getDisposable; anything
        // added afterwards is disposed at once.
        disposable.dispose();
    }

    /**
     * An inner class, so each pair also holds a reference to the view model that created it; its
     * fields are plain and mutable.
     */
    public class AddressBasket {
        public Address address;
        public Basket basket;

        public AddressBasket(Address address, Basket possibleBasket) {
            this.address = address;
            this.basket = possibleBasket;
        }
    }
}
