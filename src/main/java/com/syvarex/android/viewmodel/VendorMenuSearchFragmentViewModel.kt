package com.syvarex.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.syvarex.android.api.requests.SuperMarketMenuSearchRequest
import com.syvarex.android.api.response.SuperMarketProductSearch
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.VendorRepository

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.ceil

class VendorMenuSearchFragmentViewModel @Inject constructor(vendorRepository: VendorRepository) : ViewModel() {
    private val searchRequest = MutableLiveData<SuperMarketMenuSearchRequest>()
    private var page: Int = 0
    var query: String? = null
    var pageCount: Int = 0
    private var searchDisposable: Disposable? = null
    @Suppress("UNCHECKED_CAST")
    val searchResultLiveData = searchRequest.switchMap { request ->
        vendorRepository.searchSuperMarketMenu(request)
    } as MutableLiveData<Resource<SuperMarketProductSearch>>
    var vendorCode: String? = null

    /**
     * The result is total/pageSize rounded up; for example, total 45 and pageSize 20 give 3. A
     * zero pageSize yields 0 instead of dividing.
     */
    fun computePageCount(total: Int, pageSize: Int) {
        pageCount = if (pageSize == 0) 0 else ceil(total / pageSize.toDouble()).toInt()
    }

    fun fetch(query: String?) {
        this.query = query
        // An invalid query posts an empty success directly, clearing results without a request.
        if (!ValidatorHelper.isValidString(query)) {
            searchResultLiveData.postValue(Resource.success(SuperMarketProductSearch()))
            return
        }
        // Pages are zero-based and stop before pageCount; with pageCount 3, pages 0, 1 and 2 are
        // requested. Page 0 always is, as pageCount is 0 until the first reply.
        if (page > 0 && page >= pageCount) return

        searchRequest.postValue(SuperMarketMenuSearchRequest(vendorCode ?: "", query!!, page))
    }

    fun loadMore() {
        // page advances even when fetch then returns early.
        page++
        query?.let { fetch(it) }
    }

    // Debounced: a new query cancels the pending one and restarts from the first page
    fun search(query: String) {
        searchDisposable?.dispose()
        searchDisposable = Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribe { t: Long? ->
                    page = 0
                    fetch(query)
                }
    }

    override fun onCleared() {
        super.onCleared()
        searchDisposable?.dispose()
    }
}
