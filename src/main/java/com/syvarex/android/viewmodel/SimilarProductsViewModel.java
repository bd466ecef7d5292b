/*
 * Loads a product collection from a URL for a basket and tracks stock and basket state for a
 * similar-products screen. getProductsList posts a ProductsRequest, and switchMap passes each
 * request to the vendor repository, so observeProducts follows only the latest load. The
 * constructor also relays every list emitted by the injected stocks subject into stockItems and
 * starts basket-state observation through BasketStateObserverHelper. The overridden getters expose
 * the basket-state LiveData, the disposables and the order manager that
 * BaseBasketStateObserverViewModel asks for.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.interfaces.BasketStateObserverHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Inject;

public class SimilarProductsViewModel extends BaseAddressBarObservingViewModel implements BaseBasketStateObserverViewModel {

    public final MutableLiveData<ProductsRequest> productsRequest = new MutableLiveData<>();
    public MutableLiveData<ArrayList<StockItem>> stockItems = new MutableLiveData<>();
    public MutableLiveData<Resource<BasketState>> basketState = new MutableLiveData<>();
    public final ObservableOrderManager orderManager;
    /**
     * Subject injected from outside; as a BehaviorSubject it replays its latest list to the
     * constructor's subscription, so stockItems gets the current stock right away if a list was
     * already emitted.
     */
    public BehaviorSubject<ArrayList<StockItem>> stocks;
    public final LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> products;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public SimilarProductsViewModel(ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper,
                             VendorRepository vendorRepository, ObservableOrderManager orderManager,
                             BehaviorSubject<ArrayList<StockItem>> stocks) {
        super(observableAddressBarState, inboxHelper);
        this.stocks = stocks;
        this.orderManager = orderManager;
        // Runs inside the constructor, so basket state is tracked from the moment the view model
        // exists.
        observeBasketState();
        // onNext uses postValue, so lists emitted from any thread reach stockItems; completion and
        // errors of the subject are ignored, leaving stockItems at its last value.
        stocks.subscribe(new ResourceObserver<ArrayList<StockItem>>() {
            @Override
            public void onNext(ArrayList<StockItem> stockItems) {
                SimilarProductsViewModel.this.stockItems.postValue(stockItems);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Each new request swaps the products source to a fresh repository load, and observers
        // stop receiving results from the previous one.
        products = Transformations.switchMap(productsRequest, r -> loadProducts(vendorRepository, r));
    }

    public static LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> loadProducts(VendorRepository vendorRepository, ProductsRequest r) {
        // The repository receives the request's URL and basket; nothing else from the request is
        // used.
        return vendorRepository.getMainPageProducts(r.url, -1, r.basket);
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

    public void getProductsList(String url, Basket basket) {
        // Each call posts a new object, so switchMap starts a fresh load even when the URL and
        // basket match the previous call.
        productsRequest.postValue(new ProductsRequest(url, basket));
    }

    public BehaviorSubject<ArrayList<StockItem>> getStocksContainer() {
        return stocks ;
    }

    public LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> observeProducts() {
        return products;
    }

    public LiveData<ArrayList<StockItem>> stockObservable() {
        return stockItems;
    }

    @Override
    public void observeBasketState() {
        BasketStateObserverHelper.observeBasketState(this);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes the subscriptions held in disposables, the same container returned by
        // getDisposable.
        disposables.dispose();
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the view model that created
     * it.
     */
    public class ProductsRequest {
        public String url;
        public Basket basket;

        public ProductsRequest(String url, Basket basket) {
            this.url = url;
            this.basket = basket;
        }
    }
}
