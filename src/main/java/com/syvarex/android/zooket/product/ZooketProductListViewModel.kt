/*
 * Loads product variants for a vendor and category through the repository and publishes each
 * result, or a wrapped error, on a LiveData for the screen to observe. Filters and sort order are
 * mutable state, and getProductList reads their current values into the request each time it is
 * called. Basket state observation starts at construction through a shared helper, which receives
 * this object and reaches the order manager, basket LiveData and disposable through the interface
 * getters. Every subscription is collected in one CompositeDisposable, which is cleared when the
 * view model is.
 */
package com.syvarex.android.zooket.product

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.interfaces.BasketStateObserverHelper
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel
import com.syvarex.android.zooket.ZooketRepository
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ZooketProductListViewModel @Inject constructor(
    val inboxHelper: InboxHelper,
    val appExecutors: AppExecutors,
    val addressBarState: ObservableAddressBarState,
    om: ObservableOrderManager,
    private val zooketRepository: ZooketRepository
) : BaseAddressBarObservingViewModel(addressBarState, inboxHelper),
    BaseBasketStateObserverViewModel {
    private val orderManager: ObservableOrderManager = om
    override fun getOrderManager(): ObservableOrderManager = orderManager
    private val basketStateLiveData: MutableLiveData<Resource<BasketState>> = MutableLiveData()
    override fun getBasketStateLiveData(): MutableLiveData<Resource<BasketState>> = basketStateLiveData
    override fun getDisposable(): CompositeDisposable = compositeDisposable

    /**
     * Must stay declared above the init block: Kotlin runs property initializers and init blocks
     * in textual order, and init passes this object, whose getDisposable returns this field, to
     * the basket helper.
     */
    val compositeDisposable = CompositeDisposable()
    var sortParams = ""
    var selectedFilters = HashMap<String, HashSet<String>>()
    val observableProductVariantList = MutableLiveData<Resource<ZooketProductVariantResponse>>()

    init {
        observeBasketState()
    }

    fun getProductList(
        deeplink: Uri? = null,
        vendorId: String,
        categoryId: String,
        fetchCategories: Boolean = true,
        fetFilters: Boolean = true,
        queryCategories: Boolean = true,
        query: String = "",
        page: Int
    ) {
        // A non-null deeplink alone builds the request, so vendorId, categoryId, page, query,
        // selectedFilters and sortParams are all ignored in that case.
        val productVariantRequest = if (deeplink != null) ZooketProductVariantRequest(deeplink)
        else ZooketProductVariantRequest(
            vendorId,
            fetchCategories,
            fetFilters,
            queryCategories,
            query,
            categoryId,
            selectedFilters,
            sortParams,
            page
        )

        compositeDisposable.add(
            zooketRepository.getProductVariations(productVariantRequest)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(
                    { observableProductVariantList.postValue(it) },
                    {
                        it.printStackTrace()
                        // The throwable's message may be null, and the error Resource carries no
                        // data.
                        observableProductVariantList.postValue(Resource.error(it.message, null))
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    override fun observeBasketState() = BasketStateObserverHelper.observeBasketState(this)
}
