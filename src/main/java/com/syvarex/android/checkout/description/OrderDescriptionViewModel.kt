/*
 * Fetches suggested order descriptions for a basket code and exposes the resulting Resource
 * through LiveData for the activity to observe. Each subscription goes into a CompositeDisposable
 * that is disposed in onCleared, after which no further result is posted.
 */
package com.syvarex.android.checkout.description

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.DescriptionSuggested
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.OrderRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OrderDescriptionViewModel @Inject constructor(val orderRepository: OrderRepository, val appExecutors: AppExecutors) : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only the latest Resource; a new observer receives it on attach.
     */
    private val suggestedLiveData: MutableLiveData<Resource<List<DescriptionSuggested>>?> = MutableLiveData()
    fun getSuggestedDescription(basketCode: String) {
        // Work is both subscribed and observed on the disk IO executor, and postValue then hands
        // each Resource to the main thread, where observers run. Every call adds another
        // subscription, and the last value posted wins.
        disposables.add(orderRepository.getSuggestedDescription(basketCode)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe { listResource -> suggestedLiveData.postValue(listResource) }
        )
    }

    fun observeSuggested(): LiveData<Resource<List<DescriptionSuggested>>?> {
        return suggestedLiveData;
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
