/*
 * Runs paged vendor-title or dish-tag searches near the current address bar location and logs
 * analytics for each page. getVendors builds the page-0 request, and submitSearch stores it as
 * searchRequest and posts it into searchRequests. The switchMap built in the constructor turns
 * each posted request into VendorRepository.getVendors results. onLoadMore returns false until
 * computePageCount has set pageCount above 1, because it only advances the stored request while
 * the next page stays below pageCount.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.api.requests.VendorSearchRequest;
import com.syvarex.android.api.response.VendorSearch;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class VendorListViewModel extends BaseAddressBarObservingViewModel {

    public final MutableLiveData<VendorSearchRequest> searchRequests = new MutableLiveData<>();
    public final LiveData<Resource<VendorSearch>> vendorSearchResults;
    public final AnalyticsHelper analyticsHelper;
    public VendorSearchRequest searchRequest;
    /**
     * Holds the number of pages of 20 results and is set only by computePageCount; while it is 0,
     * onLoadMore never loads more.
     */
    public int pageCount;
    public boolean isTagSearch;


    @Inject
    public VendorListViewModel(ObservableAddressBarState observableAddressBarState,
                        InboxHelper inboxHelper,
                        VendorRepository vendorRepository,
                        AnalyticsHelper analyticsHelper) {
        super(observableAddressBarState, inboxHelper);
        this.analyticsHelper = analyticsHelper;
        vendorSearchResults = Transformations.switchMap(searchRequests, vendorRepository::getVendors);
    }

    public int getCurrentPage(){
        return searchRequest == null ? 0 : searchRequest.getPage();
    }

    public void getVendors(boolean isTag, String query) {
        this.isTagSearch = isTag;
        // One query string fills exactly one of the two fields: a tag search sends it as the tag
        // with an empty title, and a title search does the reverse.
        String tagSearchQuery = isTag ? query : "";
        String titleSearchQuery = isTag ? "" : query;
        AddressBarState currentAddressBarState = getObservableAddressBarState().getAddressBarState();

        String event = isTag ? "search dish pagination" : "search vendor pagination";
        analyticsHelper.setEvent(event, "page=0");
        if (currentAddressBarState != null) {
            submitSearch(new VendorSearchRequest(tagSearchQuery, titleSearchQuery, 0, 20,
                    currentAddressBarState.getLatitude(), currentAddressBarState.getLongitude()));
        } else {
            // With no address bar state yet, the search still runs, using latitude and longitude
            // 0.0.
            submitSearch(new VendorSearchRequest(tagSearchQuery, titleSearchQuery, 0, 20, 0.0, 0.0));
        }
    }

    public LiveData<Resource<VendorSearch>> observeVendors() {
        return vendorSearchResults;
    }

    public final void submitSearch(VendorSearchRequest newRequest){
        this.searchRequest = newRequest;
        searchRequests.postValue(newRequest);
    }

    public boolean onLoadMore() {
        int currentPage = searchRequest.getPage();
        if (currentPage + 1 < pageCount ) {
            int nextPage = currentPage + 1;
            String event = isTagSearch ? "search dish pagination" : "search vendor pagination";
            analyticsHelper.setEvent(event, "page=" + nextPage);
            analyticsHelper.logKeplerEvent("vendor pagination", () -> createSearchResultEvent(nextPage));
            // The page is changed on the same object searchRequest holds before it is resubmitted,
            // so getCurrentPage and the posted request agree.
            searchRequest.setPage(nextPage);
            submitSearch(searchRequest);
            return true;
        } else {
            return false;
        }
    }

    public void computePageCount(int count) {
        if (count == 0) {
            pageCount = 0;
        } else {
            // Ceiling division by the page size 20: a count of 45 gives 2 full pages with a
            // remainder of 5, so pageCount becomes 3, while a count of 40 gives exactly 2.
            pageCount = count / 20;
            if (count % 20 > 0) {
                pageCount++;
            }
        }
    }

    private KeplerEvent createSearchResultEvent(int page) {
        KeplerEvent.StringDetail detail1 = new KeplerEvent.StringDetail(isTagSearch ? searchRequest.getTag() : searchRequest.getVendor_title());
        String detail2 = "0";
        // The page times the page size, so page 2 gives 40.
        String detail3 = String.valueOf(page * 20);
        String successFlag = "load";
        return new KeplerEvent("search result", "", detail1, successFlag, detail2, -1, detail3);
    }


}
