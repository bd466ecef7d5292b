/*
 * Exposes a paged reorder list and the user's saved addresses to the UI. Calling getOrders pushes
 * a request into ordersHistoryRequest, and the switchMap in init points observableReorders at the
 * repository's LiveData for that page, so nothing loads until getOrders is first called. Addresses
 * stream from a Flowable into userAddressesLiveData through a subscription that lives until
 * onCleared.
 */
package com.syvarex.android.main.reorder.reorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.requests.OrdersHistoryRequest
import com.syvarex.android.api.response.ReordersResponse
import com.syvarex.android.model.Address
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.AddressRepository
import com.syvarex.android.repository.UserRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ReorderViewModel @Inject
constructor(appExecutors: AppExecutors, addressRepository: AddressRepository, userRepository: UserRepository) : ViewModel() {

    private val ordersHistoryRequest: MutableLiveData<OrdersHistoryRequest> = MutableLiveData()
    private val userAddresses: MutableLiveData<ArrayList<Address>> = MutableLiveData()
    val userAddressesLiveData: MutableLiveData<ArrayList<Address>>
        get() = userAddresses

    private val reordersLiveData: LiveData<Resource<ReordersResponse>>
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getOrders(page: Int) {
        // Uses setValue, so this must be called on the main thread; each call runs the switchMap
        // lambda again for the new page.
        ordersHistoryRequest.value = OrdersHistoryRequest(page)

    }

    fun observableReorders(): LiveData<Resource<ReordersResponse>> {
        return reordersLiveData
    }


    init {
        reordersLiveData = Transformations.switchMap(ordersHistoryRequest) { request ->
            userRepository.getReorder(request.page)
        }
        // Both schedulers use the disk executor, so emissions arrive off the main thread, which is
        // why postValue is used; each emission is copied into a new ArrayList.
        disposables.add(addressRepository.addressesFlowable
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe { list ->
                    userAddressesLiveData.postValue(ArrayList(list))
                })
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the address subscription, which would otherwise keep posting into a cleared
        // ViewModel.
        disposables.dispose()
    }
}
