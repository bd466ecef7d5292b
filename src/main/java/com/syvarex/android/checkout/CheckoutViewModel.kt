/*
 * Holds checkout screen state for user credit, order submission and basket state. Credit is
 * fetched by an Rx stream on the network executor and delivered to creditLiveData on the main
 * executor. Submission requests go into submitOrderRequest, and a switchMap turns each one into
 * orderManager.submitOrder, which observers read through observeSubmitOrder. Basket-state
 * observation starts in init through BasketStateObserverHelper, which is handed this view model
 * with its order manager, basket-state LiveData and disposable getters. Both disposable containers
 * are disposed in onCleared.
 */
package com.syvarex.android.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.Credit
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.interfaces.BasketStateObserverHelper
import com.syvarex.android.interfaces.Payable
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.NewObservableBasketManager
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.repository.UserRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class CheckoutViewModel @Inject constructor(
        val addressBarState: ObservableAddressBarState,
        private val userRepository: UserRepository,
        private val orderManager: ObservableOrderManager,
        private val basketManager: NewObservableBasketManager,
        private val appExecutors: AppExecutors) : ViewModel(), BaseBasketStateObserverViewModel {
    /**
     * Only ever holds the current credit subscription, because getUserCredit clears it before
     * adding a new one.
     */
    private val creditDisposables = CompositeDisposable()
    private val creditLiveData = MutableLiveData<Resource<Credit>>()
    private val submitOrderRequest = MutableLiveData<AngeziSubmitOrder>()
    /**
     * switchMap drops the previous submission's source when a new request arrives, so observers
     * see only the latest order's result, and nothing is submitted until observeSubmitOrder has an
     * active observer.
     */
    private val submitOrderResult = Transformations.switchMap(submitOrderRequest) { order -> requestSubmitOrder(order) }
    private val basketStateLiveData = MutableLiveData<Resource<BasketState>>()
    private val disposable = CompositeDisposable()

    override fun getOrderManager() = orderManager

    override fun getBasketStateLiveData() = basketStateLiveData

    override fun getDisposable() = disposable

    private fun postCredit(creditResource: Resource<Credit>) {
        creditLiveData.postValue(creditResource)
    }

    private fun onCreditError(throwable: Throwable) {
        throwable.printStackTrace()
        // The error resource carries the throwable's message, which may be null, and no credit
        // data.
        creditLiveData.postValue(Resource.error(throwable.message, null))
    }

    private fun requestSubmitOrder(order: AngeziSubmitOrder): LiveData<Resource<Payable>> {
        return orderManager.submitOrder(order.basket, order.voucherCode, order.shouldCheckVoucherSubmission, order.shouldShowCashPaymentAlert)
    }

    fun getBasket(): Basket {
        return basketManager.getBasket(orderManager.getRestaurant())
    }

    fun getUserCredit() {
        // clear cancels any in-flight credit request but keeps the container usable, so repeated
        // calls never stack subscriptions.
        creditDisposables.clear()
        creditDisposables.add(
                userRepository.credit
                        .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe({ creditResource: Resource<Credit> -> postCredit(creditResource) }) { throwable: Throwable -> onCreditError(throwable) })
    }

    fun observableUserCredit(): MutableLiveData<Resource<Credit>> {
        return creditLiveData
    }

    fun observeSubmitOrder(): LiveData<Resource<Payable>> {
        return submitOrderResult
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, anything later added to these containers is disposed at once, so no
        // stream outlives the view model.
        creditDisposables.dispose()
        disposable.dispose()
    }

    fun submitOrder(basket: Basket, voucherCode: String, shouldCheckVoucherSubmission: Boolean, shouldShowCashPaymentAlart: Boolean) {
        // setValue must run on the main thread, and every call replaces the pending request in the
        // switchMap above.
        submitOrderRequest.setValue(AngeziSubmitOrder(voucherCode, shouldCheckVoucherSubmission, shouldShowCashPaymentAlart, basket))
    }

    override fun observeBasketState() {
        BasketStateObserverHelper.observeBasketState(this)
    }

    class AngeziSubmitOrder(val voucherCode: String, val shouldCheckVoucherSubmission: Boolean, val shouldShowCashPaymentAlert: Boolean, val basket: Basket)

    /**
     * Kotlin runs initializers in textual order, so placing init last means every field above
     * exists before basket-state observation uses them.
     */
    init {
        this.observeBasketState()
    }
}
