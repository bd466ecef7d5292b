/*
 * Runs a debounced product search for one vendor and exposes the results as LiveData. Typed text
 * goes into a subject, must stay unchanged for one second, and is then trimmed. If it is
 * non-empty, it goes to performSearch, which fetches product variants on the disk executor and
 * posts the response or an error. Basket state is observed through the shared helper from
 * construction, and onCleared disposes every subscription.
 */
package com.syvarex.android.zooket.search

import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.interfaces.BasketStateObserverHelper
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel
import com.syvarex.android.zooket.ZooketRepository
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest
import io.objectbox.BoxStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ZooketSearchViewModel @Inject constructor(val inboxHelper : InboxHelper, val addressBarState : ObservableAddressBarState,
                    val boxStore : BoxStore, val appExecutors : AppExecutors, private val zooketRepository: ZooketRepository,
                    om : ObservableOrderManager, val analyticsHelper : AnalyticsHelper) : BaseAddressBarObservingViewModel(addressBarState, inboxHelper),
    BaseBasketStateObserverViewModel {

    private val orderManager : ObservableOrderManager = om
    override fun getOrderManager(): ObservableOrderManager = orderManager
    /**
     * Holds only the newest request; performSearch disposes it before starting another, so a
     * slower earlier response can't overwrite newer results.
     */
    var searchDisposable : Disposable? = null
    /**
     * Updated on every non-empty search, including direct calls for later pages, so it reflects
     * the most recent request, not just typed input.
     */
    var lastQuery : String? = null
    val observableProductVariantList = MutableLiveData<Resource<ZooketProductVariantResponse>>()
    private val basketStateLiveData: MutableLiveData<Resource<BasketState>> = MutableLiveData()
    override fun getBasketStateLiveData(): MutableLiveData<Resource<BasketState>> = basketStateLiveData
    val compositeDisposable = CompositeDisposable()
    override fun getDisposable(): CompositeDisposable = compositeDisposable

    private val querySubject = BehaviorSubject.create<String>()
    private var querySubscription : Disposable? = null
    init {
        observeBasketState()

        // Typing "ca" then "cat" within a second gives one search for "cat" once input pauses; "
        // " trims to empty and is dropped. This path always requests page 0.
        querySubscription = querySubject.debounce(1, TimeUnit.SECONDS)
            .map { it.trim() }
            .filter { it.isNotEmpty() } // Prevent empty searches
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ query ->
                performSearch(query,0)
            }, {
                // Errors are ignored
            })
    }

    override fun onCleared() {
        super.onCleared()

        // Stops an in-flight search and the query pipeline so neither posts into LiveData after
        // the view model is cleared.
        searchDisposable?.dispose()
        querySubscription?.dispose()
        compositeDisposable.clear()
    }

    fun onQueryChanged(newQuery: String) {
        querySubject.onNext(newQuery)
    }

    /**
     * Direct callers, such as paging, skip the debounce and trim, so only an exactly empty string
     * is ignored here.
     */
    fun performSearch(query : String,page:Int  = 0) {
        if (query.isNotEmpty()) {
            lastQuery = query
            // Page 0 or any negative page sets the second and fourth flags true as a first-page
            // request; page 2 sets both false.
            val requestModel = ZooketProductVariantRequest(orderManager.restaurant.vendorCode,page<=0,false,page <=0 ,query,page = page)
            searchDisposable?.dispose()

            searchDisposable = zooketRepository.getProductVariations(requestModel)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(
                    {
                        // postValue delivers correctly whichever thread the callback runs on.
                        observableProductVariantList.postValue(it)
                    },
                    {
                        // The failure keeps only the throwable's message, which may be null, with
                        // no data.
                        observableProductVariantList.postValue( Resource.error(it.message, null))

                    }
                )

            // Logged once per non-empty call, including page loads, before and regardless of
            // whether the request succeeds.
            analyticsHelper.logKeplerEvent("query") {
                KeplerEvent(
                    "zooket_search",
                    orderManager.restaurant.vendorCode,
                    KeplerEvent.NoDetail(),
                    "search",
                    "-1",
                    -1,
                    query,
                )
            }
        }
    }

    override fun observeBasketState() = BasketStateObserverHelper.observeBasketState(this)
}
