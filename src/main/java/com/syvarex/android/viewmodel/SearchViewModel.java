/*
 * Runs a debounced text search against the home repository and publishes the result as LiveData.
 * search cancels any pending timer, then either clears the input for an invalid query or marks the
 * results as loading and starts a one-second timer that calls fetch. fetch logs analytics and
 * posts an AngeziSearch with the query and the current address location to searchInput. switchMap
 * turns each input into a new performSearch call, which disposes the previous repository
 * subscription so that only the newest query reports. onCleared disposes both the timer and the
 * search subscription.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.SearchResult;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.HomeRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SearchViewModel extends BaseAddressBarObservingViewModel {

    public final AppExecutors appExecutors;
    public final MutableLiveData<AngeziSearch> searchInput = new MutableLiveData<>();
    public Disposable searchDisposable;
    public Disposable debounceDisposable;
    /**
     * switchMap yields a LiveData that follows only the LiveData returned by the latest
     * performSearch; the cast lets search post a loading value straight into it.
     */
    public MutableLiveData<Resource<SearchResult>> searchResults = (MutableLiveData<Resource<SearchResult>>) Transformations.switchMap(searchInput, this::performSearch);
    public final HomeRepository homeRepository;
    public final AnalyticsHelper analyticsHelper;

    @Inject
    public SearchViewModel(ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper, HomeRepository homeRepository, AppExecutors appExecutors, AnalyticsHelper analyticsHelper) {
        super(observableAddressBarState, inboxHelper);
        this.homeRepository = homeRepository;
        this.appExecutors = appExecutors;
        this.analyticsHelper = analyticsHelper;
    }

    public static KeplerEvent buildSearchEvent(String query) {
        // Builds the analytics event logged for each fetched query; the query is the only argument
        // that varies.
        return new KeplerEvent("search", query, new KeplerEvent.NoDetail(), "search", "-1", -1);
    }

    public static void postError(MutableLiveData<Resource<SearchResult>> liveData, Throwable throwable) throws Exception {
        // postValue is used because the repository result is observed on the disk IO executor, not
        // on the main thread.
        liveData.postValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Adapter for the timer callback; the tick value is ignored.
     */
    private void fetchDelayed(String query, Long aLong) throws Exception {
        fetch(query);
    }

    public void fetch(String query) {
        // Only the query's length is recorded, converted to a string.
        analyticsHelper.setEvent("auto complete query", query.length() + "");
        analyticsHelper.logKeplerEvent("query", () -> buildSearchEvent(query));

        AddressBarState addressBarState = observableAddressBarState.getAddressBarState();
        if (addressBarState != null) {
            // Only an AddressBarStateAddress carries an address id; any other state sends -1.
            int addressId = addressBarState instanceof AddressBarStateAddress ? ((AddressBarStateAddress) addressBarState).getAddressId() : -1;
            searchInput.postValue(new AngeziSearch(query, addressBarState.getLatitude(), addressBarState.getLongitude(), addressId));
        }  else {
            // With no address bar state the search goes out with coordinates 0, 0 and address id
            // -1.
            searchInput.postValue(new AngeziSearch(query, 0, 0, -1));
        }
    }

    public final MutableLiveData<Resource<SearchResult>> performSearch(AngeziSearch request) {
        MutableLiveData<Resource<SearchResult>> liveData = new MutableLiveData<>();
        // Disposing the earlier subscription stops it from posting into a LiveData that switchMap
        // no longer follows.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        if (request != null) {
            searchDisposable = homeRepository.search(request.query, request.latitude, request.longitude, request.addressId)
                    .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                    .observeOn(Schedulers.from(appExecutors.diskIO()))
                    .subscribe(liveData::postValue, throwable -> postError(liveData, throwable));
        } else {
            // A null input, posted by search for an invalid query, yields an empty successful
            // result without a repository call, which clears the shown results.
            liveData.postValue(Resource.success(new SearchResult()));
        }
        return liveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (debounceDisposable != null) {
            debounceDisposable.dispose();
        }
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    public void search(String query) {
        if (debounceDisposable != null) {
            debounceDisposable.dispose();
        }
        if (!ValidatorHelper.isValidString(query)) {
            // The timer was disposed above, so no older query can still fire after this null
            // input.
            searchInput.postValue(null);
        } else {
            // The loading state appears at once, before the one-second wait ends.
            searchResults.postValue(Resource.loading(null));
            // wait a second of inactivity before running the query
            debounceDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(aLong -> fetchDelayed(query, aLong));
        }
    }

    public LiveData<Resource<SearchResult>> searchResultObservable() {
        return searchResults;
    }

    public static class AngeziSearch {
        public String query;
        public double latitude;
        public double longitude;
        public int addressId;

        public AngeziSearch(String query, double latitude, double longitude, int addressId) {
            this.query = query;
            this.latitude = latitude;
            this.longitude = longitude;
            this.addressId = addressId;
        }
    }
}
