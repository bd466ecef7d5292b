/*
 * Loads product comments from the vendor repository through two independent RxJava streams, one
 * for the combined comment list and one for plain product comments. Each stream's loading, success
 * and error states go into its own LiveData. Work is subscribed on the disk IO executor and
 * delivered on the main thread executor. Every subscription goes into one CompositeDisposable that
 * onCleared clears, so callers only call a get method and observe the matching LiveData.
 */
package com.syvarex.android.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.requests.GetProductCommentsRequest
import com.syvarex.android.api.response.RestaurantComments
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.VendorRepository
import com.syvarex.android.ui.model.ResourceConsumer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

open class BaseProductDetailsViewModel @Inject constructor(
    var vendorRepository: VendorRepository,
    val appExecutors: AppExecutors,
    val applicationContext: Application) :
        ViewModel() {
    private val productComments = MutableLiveData<Resource<RestaurantComments>>()
    private val combinedComments = MutableLiveData<Resource<RestaurantComments>>()
    private val disposables: CompositeDisposable = CompositeDisposable()


    /**
     * Each call adds a new subscription without cancelling earlier ones, so overlapping calls post
     * their states in completion order rather than call order.
     */
    fun getCombinedProductComments(request: GetProductCommentsRequest) {
        disposables.add(vendorRepository.getCombinedProducCommentList(request)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(object : ResourceConsumer<RestaurantComments>(applicationContext.resources) {
                    override fun onSuccess(data: RestaurantComments?) {
                        this@BaseProductDetailsViewModel.combinedComments.postValue(Resource.success(data))
                    }

                    override fun onLoading(data: RestaurantComments?) {
                        // Loading and error states drop any data the consumer passes and post
                        // null, so observers never see partial comments with these states.
                        this@BaseProductDetailsViewModel.combinedComments.postValue(Resource.loading(null))
                    }

                    override fun onError(data: RestaurantComments?, message: String?) {
                        this@BaseProductDetailsViewModel.combinedComments.postValue(Resource.error(message, null))
                    }


                }))
    }

    fun observableCombineCommentList(): LiveData<Resource<RestaurantComments>>  {
        return combinedComments
    }

    /**
     * Mirrors getCombinedProductComments, but calls the repository's getProductComments and feeds
     * productComments instead.
     */
    fun getProductComments(request: GetProductCommentsRequest) {
        disposables.add(vendorRepository.getProductComments(request)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(object : ResourceConsumer<RestaurantComments>(applicationContext.resources) {
                    override fun onSuccess(data: RestaurantComments?) {
                        this@BaseProductDetailsViewModel.productComments.postValue(Resource.success(data))
                    }

                    override fun onLoading(data: RestaurantComments?) {
                        this@BaseProductDetailsViewModel.productComments.postValue(Resource.loading(null))
                    }

                    override fun onError(data: RestaurantComments?, message: String?) {
                        this@BaseProductDetailsViewModel.productComments.postValue(Resource.error(message, null))
                    }


                }))
    }

    /**
     * Despite its name, this exposes the product comments filled by getProductComments.
     */
    fun observableRestaurants(): LiveData<Resource<RestaurantComments>>  {
        return productComments
    }

    override fun onCleared() {
        // Clearing disposes pending subscriptions, so no callback posts into LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
