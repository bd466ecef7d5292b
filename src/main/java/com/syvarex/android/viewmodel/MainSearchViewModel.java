/*
 * Turns typed search text into vendor autocomplete results. setQuery pairs the text with the
 * current address bar coordinates and pushes the request into searchQueryTrigger. The switchMap
 * built in the constructor hands each request to VendorRepository and exposes its result as
 * searchQueryResult. When a new request arrives, switchMap drops the previous source, so observers
 * only see results for the latest query.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.api.requests.SearchAutoCompleteRequest;
import com.syvarex.android.api.response.SearchAutoComplete;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

public class MainSearchViewModel extends BaseAddressBarObservingViewModel {
    public final LiveData<Resource<SearchAutoComplete>> searchQueryResult;
    public final MutableLiveData<SearchAutoCompleteRequest> searchQueryTrigger = new MutableLiveData<>();
    public final ObservableAddressBarState observableAddressBarState;

    public MainSearchViewModel(final VendorRepository vendorRepository,
                        final ObservableAddressBarState observableAddressBarState,
                        final InboxHelper inboxHelper) {
        super(observableAddressBarState,inboxHelper);
        this.observableAddressBarState = observableAddressBarState;
        // The repository is only called once a request has been set and searchQueryResult is being
        // observed.
        searchQueryResult = Transformations.switchMap(searchQueryTrigger, vendorRepository::getAutoCompleteVendors);
    }

    public LiveData<Resource<SearchAutoComplete>> getSearchQueryResult() {
        return searchQueryResult;
    }

    public void setQuery(String query) {

        AddressBarState addressBarState = observableAddressBarState.getAddressBarState();

        // Without an address bar state the query is still sent, with latitude and longitude 0.0.
        // setValue has to be called on the main thread.
        if (addressBarState != null)
            searchQueryTrigger.setValue(new SearchAutoCompleteRequest(query, addressBarState.getLatitude(), addressBarState.getLongitude()));
        else
            searchQueryTrigger.setValue(new SearchAutoCompleteRequest(query, 0.0, 0.0));

    }
}
