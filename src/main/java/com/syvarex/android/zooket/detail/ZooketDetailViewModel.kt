/*
 * Holds the state behind a vendor detail screen: detail info, the favorite result, basket state
 * and a paged product list, each published through its own LiveData. Every request runs on the
 * disk IO executor, is observed on the main thread and is kept in compositeDisposable, which
 * onCleared clears. lastListId and page track which list is loading and which page to ask for
 * next. Calling getProductList again with the same listId continues that list, and a new listId
 * restarts it from page 1. Basket state is watched from construction on through
 * BasketStateObserverHelper.
 */
package com.syvarex.android.zooket.detail

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.VendorFavorite
import com.syvarex.android.api.response.ZooketDetailsResponse
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.interfaces.BasketStateObserverHelper
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.repository.VendorRepository
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel
import com.syvarex.android.zooket.ZooketRepository
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ZooketDetailViewModel @Inject constructor(
    val inboxHelper: InboxHelper,
    val addressBarState: ObservableAddressBarState,
    private val orderManager: ObservableOrderManager,
    private val zooketRepository: ZooketRepository,
    val appExecutors: AppExecutors,
    val vendorRepository: VendorRepository,
    val analyticsHelper: AnalyticsHelper,
) : BaseAddressBarObservingViewModel(addressBarState, inboxHelper),
    BaseBasketStateObserverViewModel {

    /**
     * Id of the list whose pages are being fetched; it stays null until the first getProductList
     * call that carries a deep link.
     */
    var lastListId: Int? = null
    var isPreOrderChanged: Boolean = false
    val compositeDisposable = CompositeDisposable()
    val observableZooketDetailInfo = MutableLiveData<Resource<ZooketDetailsResponse>>()
    val favoriteMutableLiveData = MutableLiveData<Resource<VendorFavorite>>()
    private val basketStateLiveData: MutableLiveData<Resource<BasketState>> =
        MutableLiveData()
    override fun getOrderManager(): ObservableOrderManager = orderManager
    override fun getBasketStateLiveData(): MutableLiveData<Resource<BasketState>> = basketStateLiveData

    val observableProductVariantList = MutableLiveData<Resource<ZooketProductVariantResponse>>()

    /**
     * Next page to request for lastListId; it starts at 1 and onProductVariantsLoaded advances it
     * from the response pagination.
     */
    var page = 1

    /**
     * Kotlin runs initializers and init blocks in declaration order, so compositeDisposable and
     * basketStateLiveData, which the overrides hand out, are already set when observeBasketState
     * runs here.
     */
    init {
        observeBasketState()
    }

    /**
     * Post Favorite Event
     * @param vendorFavorite Favorite result
     */
    private fun postFavoriteResource(vendorFavorite: Resource<VendorFavorite>) {
        favoriteMutableLiveData.setValue(vendorFavorite)
    }

    /**
     * Sends the vendor's id and its current favorite flag from orderManager; the result, or an
     * error resource built from the exception message, lands in favoriteMutableLiveData.
     */
    fun favoriteClicked() {
        compositeDisposable.add(vendorRepository.setFavorite(
            orderManager.restaurant.id,
            orderManager.restaurant.isFavorite
        )
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .observeOn(Schedulers.from(appExecutors.mainThread()))
            .subscribe({ vendorFavorite: Resource<VendorFavorite> ->
                postFavoriteResource(vendorFavorite)
            }) { e: Throwable -> postFavoriteError(e) })
    }

    /**
     * Post Favorite ERROR
     * @param e ERROR
     */
    private fun postFavoriteError(e: Throwable) {
        e.printStackTrace()
        favoriteMutableLiveData.value =
            Resource.error(e.message, null as VendorFavorite?)
    }


    /**
     * The last field packs the page being requested and the list id as text, so page 2 of list 7
     * gives "2,7".
     */
    private fun buildKeplerEvent(listId: Int): KeplerEvent {
        return KeplerEvent(
            "zooket_main",
            orderManager.restaurant.vendorCode,
            KeplerEvent.VendorDetail(
                orderManager.restaurant
            ),
            "load",
            "-1",
            -1,
            "$page,$listId"
        )
    }

    fun getProductList(
        deepLink: Uri? = null,
        listId: Int,
        keplerSourceName: String
    ) {
        // With no deep link the call does nothing: it logs no analytics event and sends no
        // request.
        deepLink?.let {
            // The first call adopts listId and keeps page as is; a later call with another list
            // resets paging, so lastListId 3 with page 4, then a call for listId 5, gives page 1
            // and lastListId 5.
            if (lastListId == null) {
                lastListId = listId
            }
            if (lastListId == null || lastListId != listId) {
                page = 1
                lastListId = listId
            }
            // Logged before the request, so the event carries the same page number that the
            // request asks for.
            analyticsHelper.logKeplerEvent(keplerSourceName) {
                buildKeplerEvent(listId)
            }
            val request: ZooketProductVariantRequest = ZooketProductVariantRequest(
                it,
                page
            )
            compositeDisposable.add(zooketRepository.getProductVariations(request)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({ productVariantResponse ->
                    onProductVariantsLoaded(listId, productVariantResponse)
                }, { e ->
                    onProductVariantsError(e)
                })

            )
        }
    }

    private fun onProductVariantsLoaded(
        listId: Int,
        product: Resource<ZooketProductVariantResponse>
    ) {
        // A response without data is published only while loading, wrapped in an empty response
        // that carries listId so observers can tell which list is loading; any other result
        // without data posts nothing.
        if (product.data == null) {
            val response = ZooketProductVariantResponse(null, null, null, listId)
            // status 3: still loading, publish an empty response tagged with the list id
            if (product.status == Resource.Status.LOADING) {
                observableProductVariantList.postValue(Resource.loading(response))
            }
        } else {
            // Tags the loaded response with the list it was requested for, so observers can route
            // pages of different lists.
            product.data?.apply {
                this.listId = listId
            }
            observableProductVariantList.postValue(product as Resource<ZooketProductVariantResponse>)
            val responseMetaData = product.data?.meta
            // Only the current list advances paging, so a late reply for a list that has since
            // been replaced leaves page alone; pagination page 2 gives page 3, and missing
            // pagination gives 2.
            if (listId == lastListId) {
                page = (responseMetaData?.pagination?.page ?: 1) + 1
            }
        }
    }

    private fun onProductVariantsError(e: Throwable) {
        e.printStackTrace()
        observableProductVariantList.postValue(Resource.error(e.message, null))
    }

    /**
     * Stores the flag in isPreOrderChanged for later readers, then loads details for the current
     * vendor code and basket into observableZooketDetailInfo, with an error resource on failure.
     */
    fun getZooketDetailInfo(isPreOrderChanged: Boolean, basket: Basket) {
        this.isPreOrderChanged = isPreOrderChanged
        compositeDisposable.add(
            zooketRepository.getDetailsInfo(orderManager.restaurant.vendorCode, basket)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(
                    { onDetailInfoLoaded(it) },
                    { onDetailInfoError(it) }
                ))
    }


    /**
     * The basket state observer reaches the same disposable container through this override, so
     * its subscriptions are also cleared in onCleared.
     */
    override fun getDisposable(): CompositeDisposable {
        return compositeDisposable
    }

    private fun onDetailInfoLoaded(zooketResponse: Resource<ZooketDetailsResponse>) {
        observableZooketDetailInfo.postValue(zooketResponse)
    }

    private fun onDetailInfoError(e: Throwable) {
        e.printStackTrace()
        observableZooketDetailInfo.postValue(Resource.error(e.message, null))
    }

    /**
     * clear disposes every pending request, so no callback posts to the LiveData fields after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    override fun observeBasketState() = BasketStateObserverHelper.observeBasketState(this)
}
