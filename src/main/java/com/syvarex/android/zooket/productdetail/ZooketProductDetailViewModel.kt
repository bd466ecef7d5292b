/*
 * Loads a product's details for the current restaurant's vendor code on the disk-IO executor and
 * publishes the result as a Resource on observableProductDetail, which the activity observes.
 * Successful results are posted unchanged. A thrown error becomes an error resource that carries
 * the throwable's message and null data. Every subscription goes into compositeDisposable, which
 * is cleared in onCleared.
 */
package com.syvarex.android.zooket.productdetail

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.ZooketProductDetailResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.repository.VendorRepository
import com.syvarex.android.viewmodel.BaseProductDetailsViewModel
import com.syvarex.android.zooket.ZooketRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ZooketProductDetailViewModel @Inject constructor(
        val orderManager: ObservableOrderManager,
        private val zooketRepository: ZooketRepository,
        appExecutors: AppExecutors,
        applicationContext: Application,
        vendorRepository: VendorRepository
) : BaseProductDetailsViewModel(vendorRepository, appExecutors, applicationContext) {

    /**
     * Each call to getZooketProductDetail adds one more subscription here; none are removed until
     * onCleared.
     */
    val compositeDisposable = CompositeDisposable()
    val observableProductDetail = MutableLiveData<Resource<ZooketProductDetailResponse>>()


    /**
     * Sends requests to get data of products details.
     */
    fun getZooketProductDetail(productVariationId: String) {
        // The vendor code is read from orderManager when the call is made. The work runs on the
        // disk-IO executor and results are delivered on the main-thread executor.
        compositeDisposable.add(
                zooketRepository.getZooketProductDetail(vendorId = orderManager.restaurant.vendorCode, productVariationId = productVariationId)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe({
                            onProductDetailReceived(it)
                        }, {
                            onProductDetailFailed(it)
                        })
        )
    }

    /**
     * Called when our single request is successful.
     */
    private fun onProductDetailReceived(resource: Resource<ZooketProductDetailResponse>) {
        // postValue queues the value for the main thread; if several values are posted before it
        // runs, observers receive only the last.
        observableProductDetail.postValue(resource)
    }

    /**
     * Called when our single request experiences an error.
     */
    private fun onProductDetailFailed(e: Throwable) {
        e.printStackTrace()
        // Observers see the throwable's message, which can be null, with no data.
        observableProductDetail.postValue(Resource.error(e.message, null))
    }


    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every pending fetch, so a response that arrives later is not handed to
        // this view model.
        compositeDisposable.clear()

    }
}
