/*
 * Turns a typed query into a vendor autocomplete search and exposes the results as LiveData. Each
 * getVendors call posts a new request into searchRequest. switchMap then swaps to the repository's
 * LiveData for that request, so observers get only the latest request's results. resetItemsList
 * skips the request and empties the results directly.
 */
package com.syvarex.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.syvarex.android.api.requests.SearchAutoCompleteRequest
import com.syvarex.android.api.response.SearchAutoComplete
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.repository.VendorRepository

import javax.inject.Inject

class AreaPickerQuickSearchViewModel @Inject constructor(
    private val vendorRepository: VendorRepository,
    private val observableAddressBarState: ObservableAddressBarState
) : ViewModel() {

    private val searchRequest = MutableLiveData<SearchAutoCompleteRequest>()
    private fun _getVendors(request: SearchAutoCompleteRequest?) = vendorRepository.getAutoCompleteVendors(request)
    // Cast so that resetItemsList can post directly into the results
    @Suppress("UNCHECKED_CAST")
    private val searchResults = searchRequest.switchMap ( ::_getVendors ) as MutableLiveData<Resource<SearchAutoComplete>>

    fun getVendors(query: String) {
        // Without a known address bar state, the request falls back to coordinates 0.0, 0.0.
        observableAddressBarState.addressBarState?.let {
            searchRequest.postValue(SearchAutoCompleteRequest(query, it.latitude, it.longitude))
        } ?: searchRequest.postValue(SearchAutoCompleteRequest(query, 0.0, 0.0))
    }

    fun vendorsObservable(): LiveData<Resource<SearchAutoComplete>> = searchResults

    fun resetItemsList() {
        // Posts a success with null data, which the next getVendors result replaces.
        searchResults.postValue(Resource.success(null))
    }

}
