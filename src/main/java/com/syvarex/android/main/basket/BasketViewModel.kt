/*
 * Loads the user's order history one page at a time for the basket screen. A caller asks for a
 * page with getOrders and watches observableOrders; each request is switched to the repository's
 * LiveData for that page. The other constructor arguments are passed straight to
 * AddressViewModelBase.
 */
package com.syvarex.android.main.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.requests.OrdersHistoryRequest
import com.syvarex.android.api.response.OrdersHistory
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.repository.AddressRepository
import com.syvarex.android.repository.UserRepository
import com.syvarex.android.viewmodel.AddressViewModelBase

import javax.inject.Inject

class BasketViewModel @Inject constructor (
    userRepository : UserRepository,
    addressBarRepository: AddressRepository,
    appExecutors: AppExecutors,
    observeOrderManager: ObservableOrderManager,
    userManager: UserManager,
    observeAddressBar: ObservableAddressBarState
) : AddressViewModelBase(
    addressBarRepository,
    appExecutors,
    observeOrderManager,
    userManager,
    observeAddressBar
) {
    private val ordersHistoryRequest = MutableLiveData<OrdersHistoryRequest>()

    /**
     * switchMap runs only while ordersHistory has an active observer, and each new request drops
     * the previous page's source. This means a slow earlier page cannot overwrite the result of a
     * later request.
     */
    private val ordersHistory: LiveData<Resource<OrdersHistory>> = Transformations
        .switchMap(ordersHistoryRequest) {
                input -> userRepository.getOrderHistory(input.page)
    }

    fun getOrders(page : Int) {
        // postValue may be called from any thread and is delivered on the main thread. If several
        // pages are posted before delivery, only the last one is requested.
        ordersHistoryRequest.postValue(OrdersHistoryRequest(page))
    }

    /**
     * Returned as plain LiveData so outside code can observe results but cannot push values into
     * them.
     */
    fun observableOrders(): LiveData<Resource<OrdersHistory>> = ordersHistory
}
