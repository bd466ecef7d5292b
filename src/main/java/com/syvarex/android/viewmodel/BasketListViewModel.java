/*
 * Holds the basket screen's state as LiveData and passes order-description lookups through to the
 * address repository. The constructor creates the disposable container and the basket LiveData
 * first, then calls observeBasketState. That call hands this view model to
 * BasketStateObserverHelper, which reaches the shared state only through the three overridden
 * getters. onCleared disposes every subscription collected in that container.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.api.requests.GetOrderDescriptionRequest;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.interfaces.BasketStateObserverHelper;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class BasketListViewModel extends BaseAddressBarObservingViewModel
    implements BaseBasketStateObserverViewModel {
  public AddressRepository addressRepository;
  public ObservableOrderManager orderManager;

  public CompositeDisposable disposable;
  public MutableLiveData<Resource<BasketState>> basketStateLiveData;

  @Inject
  public BasketListViewModel(
      AddressRepository addressRepository,
      ObservableAddressBarState addressBarState,
      InboxHelper inboxHelper,
      ObservableOrderManager orderManager) {
    super(addressBarState, inboxHelper);
    disposable = new CompositeDisposable();
    basketStateLiveData = new MutableLiveData<>();
    this.addressRepository = addressRepository;
    this.orderManager = orderManager;
    // This runs last so that the disposable, the LiveData and the order manager are already
    // assigned when the helper reads them through the getters.
    observeBasketState();
  }

  @Override
  public MutableLiveData<Resource<BasketState>> getBasketStateLiveData() {
    return basketStateLiveData;
  }

  @Override
  public CompositeDisposable getDisposable() {
    return disposable;
  }

  @Override
  public ObservableOrderManager getOrderManager() {
    return orderManager;
  }

  public LiveData<Resource<ArrayList<String>>> getUserOrderDescriptions(
      GetOrderDescriptionRequest request) {
    // The repository's LiveData is returned unchanged, so each call with a new request gives a
    // separate stream.
    return addressRepository.getUserOrderDescriptions(request);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // After dispose, RxJava disposes any Disposable added to this composite at once, so nothing
    // the helper adds later stays alive.
    disposable.dispose();
  }

  @Override
  public void observeBasketState() {
    BasketStateObserverHelper.observeBasketState(this);
  }
}
