/*
 * Contract that BasketStateObserverHelper relies on. The view model supplies its disposable
 * container, its order manager and the live data that receives basket states.
 */
package com.syvarex.android.interfaces;

import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableOrderManager;

import io.reactivex.disposables.CompositeDisposable;

public interface BaseBasketStateObserverViewModel {
    CompositeDisposable getDisposable();

    ObservableOrderManager getOrderManager();

    MutableLiveData<Resource<BasketState>> getBasketStateLiveData();

    void observeBasketState();
}
