/*
 * Loads the user's credit and submits orders through ObservableOrderManager, exposing both as
 * LiveData of Resource values. A submitOrder call wraps its arguments in AngeziSubmitOrder and
 * sets them on submitOrderLiveData, and a switchMap replaces the observed source with the LiveData
 * the order manager returns, so observeSubmitOrder follows the latest submission. Credit requests
 * run on the network executor and deliver on the main executor; basket-state observation starts in
 * the constructor, and onCleared disposes both disposable containers.
 */
package com.syvarex.android.viewmodel;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.cyvirel.sdk.api.IPaymentService;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OrderConformationViewModel extends ViewModel implements BaseBasketStateObserverViewModel {
    private final ObservableOrderManager orderManager;
    private final UserRepository userRepository;
    private final AppExecutors executors;

    /**
     * Holds only the credit subscription, so getUserCredit can clear it without touching
     * disposable, which is exposed through getDisposable.
     */
    private CompositeDisposable userCreditDisposables = new CompositeDisposable();
    private CompositeDisposable disposable = new CompositeDisposable();

    private final MutableLiveData<Resource<Credit>> userCreditLiveData = new MutableLiveData<>();

    private final MutableLiveData<AngeziSubmitOrder> submitOrderLiveData = new MutableLiveData<>();
    /**
     * switchMap listens to submitOrderLiveData only while this result has an active observer, so a
     * submission made with nothing observing observeSubmitOrder reaches the order manager once an
     * observer attaches; each new submission drops the previous source.
     */
    private LiveData<Resource<Payable>> submitOrderResult = Transformations.switchMap(submitOrderLiveData, new Function<AngeziSubmitOrder, LiveData<Resource<Payable>>>() {
        @Override
        public LiveData<Resource<Payable>> apply(AngeziSubmitOrder input) {
            return createSubmitOrderSource(input);
        }

        public LiveData<Resource<Payable>> createSubmitOrderSource(AngeziSubmitOrder order) {
            return OrderConformationViewModel.this.orderManager.submitOrder(order.orderKey, order.useCredit, order.usePaymentService, order.paymentService);
        }
    });
    private MutableLiveData<Resource<BasketState>> basketStateLiveData = new MutableLiveData<>();

    @Inject
    public OrderConformationViewModel(ObservableOrderManager orderManager, UserRepository userRepository, AppExecutors executors) {
        this.orderManager = orderManager;
        this.userRepository = userRepository;
        this.executors = executors;
        // observeBasketState is not declared here; calling it last means orderManager and the
        // field-initialized LiveData and disposable are already set if it uses the getters below.
        observeBasketState();
    }

    public void getUserCredit() {
        // Cancels any credit request still in flight so only the latest one can set
        // userCreditLiveData; clear, unlike dispose, leaves the container usable.
        userCreditDisposables.clear();
        userCreditDisposables.add(userRepository.getCredit()
                .subscribeOn(Schedulers.from(executors.networkIO()))
                .observeOn(Schedulers.from(executors.mainThread()))
                .subscribe(userCreditLiveData::setValue, error -> postError(error)));
    }

    /**
     * Turns a failure into an error Resource with the throwable's message and no data, so
     * observers see failures on the same LiveData as successes; setValue is allowed because
     * observeOn delivers on the main executor.
     */
    private void postError(Throwable throwable) throws Exception {
        userCreditLiveData.setValue(Resource.error(throwable.getMessage(), null));
    }

    public MutableLiveData<Resource<Credit>> observableUserCredit() {
        return userCreditLiveData;
    }

    public void submitOrder(String orderKey, boolean useCredit, boolean usePaymentService, IPaymentService paymentService) {
        submitOrderLiveData.setValue(new AngeziSubmitOrder(orderKey, useCredit, usePaymentService, paymentService));
    }

    public LiveData<Resource<Payable>> observeSubmitOrder() {
        return submitOrderResult;
    }

    @Override
    public MutableLiveData<Resource<BasketState>> getBasketStateLiveData() {
        return basketStateLiveData;
    }

    @Override
    public ObservableOrderManager getOrderManager() {
        return orderManager;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposable;
    }

    /**
     * After dispose, CompositeDisposable disposes anything later added at once, so a getUserCredit
     * call after this point leaves no running subscription.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        userCreditDisposables.dispose();
        disposable.dispose();
    }

    /**
     * Carries one submission's arguments through submitOrderLiveData; the switchMap function reads
     * its private fields directly, which Java allows because both sit in the same top-level class.
     */
    public static class AngeziSubmitOrder {
        private String orderKey;
        private boolean useCredit;
        private boolean usePaymentService;
        private IPaymentService paymentService;

        public AngeziSubmitOrder(String orderKey, boolean useCredit, boolean usePaymentService, IPaymentService paymentService) {
            this.orderKey = orderKey;
            this.useCredit = useCredit;
            this.usePaymentService = usePaymentService;
            this.paymentService = paymentService;
        }
    }
}
