/*
 * Fetches the coupon list for one vendor from the order repository and exposes it as LiveData
 * wrapped in Resource states. Both subscription and observation use the disk IO executor. This
 * works because postValue hands values to the main thread from any thread. The subscription is
 * kept in a CompositeDisposable that is cleared in onCleared.
 */
package com.syvarex.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.MyApplication
import com.syvarex.android.api.requests.GetCouponsRequest
import com.syvarex.android.api.response.GetCoupons
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.OrderRepository
import com.syvarex.android.ui.model.ResourceConsumer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

class CouponViewModel @Inject constructor(val appExecutors: AppExecutors, var orderRepository: OrderRepository) : ViewModel() {
    private var disposables = CompositeDisposable()
    private val coupons = MutableLiveData<Resource<List<Coupon>>>()


    fun getCoupons(vendorCode: String) {
        // Only the vendor code varies; the other request fields are fixed to an empty map, an
        // empty string and false.
        var couponsRequest = GetCouponsRequest(vendorCode, HashMap(), "", false)

        disposables.add(orderRepository.getCoupons(couponsRequest)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(object : ResourceConsumer<GetCoupons?>(MyApplication.applicationContext.resources) {
                    override fun onError(data: GetCoupons?, message: String?) {
                        coupons.postValue(Resource.error(message, data?.coupons))
                    }

                    override fun onLoading(data: GetCoupons?) {
                        coupons.postValue(Resource.loading(data?.coupons))
                    }

                    override fun onSuccess(data: GetCoupons?) {
                        // A success whose data or coupon list is null posts nothing, so observers
                        // keep the previous state, such as loading.
                        data?.coupons?.let {
                            coupons.postValue(Resource.success(it))
                        }
                    }

                }))
    }

    fun observeCouponList(): LiveData<Resource<List<Coupon>>> = coupons

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }

}
