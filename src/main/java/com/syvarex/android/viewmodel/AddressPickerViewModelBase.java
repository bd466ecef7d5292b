/*
 * Extends the address view model with a picker flow: it loads vendor or store details for a basket
 * into the single pickerResource LiveData, passes an address list to the order manager to choose
 * the best address, and starts a bank fetch. observeRestaurant picks the vendor or store branch
 * from the current restaurant's child type. Each branch posts its result or its error to
 * pickerResource from a callback. The picker's RxJava subscriptions are kept in pickerDisposable,
 * separate from the base class's disposable, and onCleared disposes both.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.zooket.ZooketRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddressPickerViewModelBase extends AddressViewModelBase
{
    /**
     * Only null is ever posted here, so this carries an event rather than data.
     */
    public final MutableLiveData<Object> selectedAddressObservable = new MutableLiveData<>();
    public final OrderRepository orderRepository;
    public Address selectedAddress;
    public final ObservableOrderManager orderManager;
    /**
     * Shared output of getVendor and getZooketDetail, so observers see whichever result or error
     * arrived last.
     */
    public MutableLiveData<Resource<?>> pickerResource = new MutableLiveData<>();
    public final VendorRepository vendorRepository;
    public final ZooketRepository zooketRepository;
    public int createdAddressId;
    public CompositeDisposable pickerDisposable = new CompositeDisposable();

    @Inject
    public AddressPickerViewModelBase(AddressRepository addressRepository, AppExecutors appExecutors, OrderRepository orderRepository, VendorRepository vendorRepository, UserManager userManager, ObservableAddressBarState addressBarState, ZooketRepository zooketRepository, ObservableOrderManager observableOrderManager)
    {
        // The same order manager goes to the base class and to orderManager below, so both fields
        // refer to one object.
        super(addressRepository, appExecutors, observableOrderManager, userManager, addressBarState);
        this.orderRepository = orderRepository;
        this.orderManager = observableOrderManager;
        this.vendorRepository = vendorRepository;
        this.zooketRepository = zooketRepository;
    }


    /**
     * Passes the repository's Resource through unchanged; postValue can be called from any thread.
     */
    private void onVendorResult(Resource vendors) throws Exception
    {
        pickerResource.postValue(vendors);
    }

    /**
     * The message may be null when the throwable carries none, and the data is always null.
     */
    private void onVendorError(Throwable throwable) throws Exception
    {
        throwable.printStackTrace();
        pickerResource.postValue(Resource.error(throwable.getMessage(),null));
    }

    private void onZooketDetailResult(Resource vendors) throws Exception
    {
        pickerResource.postValue(vendors);
    }

    private void onZooketDetailError(Throwable throwable) throws Exception
    {
        throwable.printStackTrace();
        pickerResource.postValue(Resource.error(throwable.getMessage(),null));
    }

    public void getBanks()
    {
        // Adding to a disposed CompositeDisposable disposes the new item at once, so after
        // onCleared a fresh container is created before subscribing.
        if(pickerDisposable.isDisposed())
        {
            pickerDisposable = new CompositeDisposable();
        }
        // No callbacks are given, so no value or error from this stream reaches any LiveData in
        // this view model.
        pickerDisposable.add(orderRepository
                .getBanksFromServer()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe());
    }

    public void getVendor(Basket possibleBasket)
    {
        pickerDisposable.add(vendorRepository
                .getRestaurant(possibleBasket)
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(this::onVendorResult,
                        this::onVendorError));
    }

    public void getZooketDetail(Basket possibleBasket)
    {
        // Needs a current restaurant on the order manager; its vendor code is read when the call
        // is built, not when the request runs.
        pickerDisposable.add(zooketRepository
                .getDetailsInfo(orderManager.getRestaurant().getVendorCode(),possibleBasket)
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(this::onZooketDetailResult,
                        this::onZooketDetailError));
    }

    public LiveData<Resource<?>> observeRestaurant(Basket possibleBasket)
    {
        // The constant is on the left, so a null child type takes the else branch. A child type of
        // SUPERMARKET_TEST loads store details, and any other value loads the vendor.
        if("SUPERMARKET_TEST".equals(this.orderManager.getRestaurant().getChildType()))
        {
            getZooketDetail(possibleBasket);
        }
        else
        {
            getVendor(possibleBasket);
        }
        // Returned before the request finishes; the result arrives later through this same
        // LiveData.
        return pickerResource;
    }
    @Override
    public void onCleared() {
        super.onCleared();
        // super.onCleared disposes the base disposable, and this line disposes the picker streams.
        pickerDisposable.dispose();
    }

    public void selectBestAddressForOrder(Basket possibleBasket, @Nullable List<Address> addresses) {
        // A null list is ignored, but an empty list is still passed on.
        if (addresses == null) return;
        // The manager gets a shallow copy, so changes it makes to the list leave the caller's list
        // untouched, though both lists hold the same Address objects.
        orderManager.selectBestAddress(possibleBasket, new ArrayList<>(addresses));
    }

    public void setSelectedAddress() {
        selectedAddressObservable.postValue(null);
    }
}
