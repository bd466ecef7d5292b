/*
 * Drives a paged product search that is scoped to the user's current map position. getProducts
 * starts a search at page 0. requestSearch saves the request as currentRequest and posts it, and a
 * switchMap turns each request into the repository's result LiveData. computePageCount must be
 * given the total result count before onLoadMore can move forward, because onLoadMore advances the
 * same request object page by page and logs analytics for each step.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.api.requests.ProductSearchRequest;
import com.syvarex.android.api.response.ProductSearch;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class ProductListViewModel extends BaseAddressBarObservingViewModel {

    /**
     * Result stream. switchMap drops the LiveData of the earlier request, so only the latest
     * search's results reach observers.
     */
    public final LiveData<Resource<ProductSearch>> products;
    public final MutableLiveData<ProductSearchRequest> searchRequests = new MutableLiveData<>();
    /**
     * The very request object last posted. onLoadMore changes its page in place and posts it
     * again, so it must not be swapped for a copy between calls.
     */
    public ProductSearchRequest currentRequest;
    /**
     * Stays 0 until computePageCount runs. At 0, onLoadMore refuses to load because 0 < -1 is
     * false.
     */
    public int pageCount;
    public AnalyticsHelper mAnalyticsHelper;

    @Inject
    public ProductListViewModel(ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper, VendorRepository vendorRepository, AnalyticsHelper analyticsHelper) {
        super(observableAddressBarState, inboxHelper);
        // The lambda captures the constructor's repository argument, because the class keeps no
        // field for it.
        products = Transformations.switchMap(searchRequests, request -> ProductListViewModel.searchProducts(vendorRepository,request));
        this.mAnalyticsHelper = analyticsHelper;
    }

    public static LiveData<Resource<ProductSearch>> searchProducts(VendorRepository vendorRepository, ProductSearchRequest request) {
        // Forwards the request together with a fixed -1 second argument.
        return vendorRepository.getProducts(request, -1);
    }


    private KeplerEvent createPaginationEvent(int nextPage) {
        // The value field is nextPage times the page size of 20. For example, nextPage 2 gives
        // "40".
        KeplerEvent keplerEvent = new KeplerEvent("search result", "",
                new KeplerEvent.StringDetail(currentRequest.getQuery()),
                "load", "0",
                -1, String.valueOf(nextPage * 20));

        return keplerEvent;
    }

    /**
     * Rounds up to whole pages of 20. For example, 45 gives 45 / 20 = 2 with remainder 5, so 3
     * pages, while 40 gives exactly 2. A total of 0 yields 0.
     */
    public void computePageCount(int totalVendorCount) {
        if (totalVendorCount == 0) {
            pageCount = 0;
        } else {
            pageCount = totalVendorCount / 20;
            int remainder = totalVendorCount % 20;
            if (remainder > 0) {
                pageCount++;
            }
        }
    }

    /**
     * Saves the request before posting it, so getCurrentPage and onLoadMore see it even before
     * delivery. postValue may merge rapid calls into a single delivery.
     */
    public final void requestSearch(ProductSearchRequest request) {
        currentRequest = request;
        searchRequests.postValue(request);
    }

    public int getCurrentPage(){
        // Returns 0 when no search has been made yet, avoiding the null dereference that
        // onLoadMore risks.
        return currentRequest == null ? 0 : currentRequest.getPage();
    }

    /**
     * Always starts from page 0 with a page size of 20. With no address-bar state, the search
     * still runs using coordinates 0.0, 0.0.
     */
    public void getProducts(String query) {
        mAnalyticsHelper.setEvent("search product pagination", "page=" + 0);
        AddressBarState addressBarState = getObservableAddressBarState().getAddressBarState();
        if (addressBarState != null){
            requestSearch(new ProductSearchRequest(query, 0, 20, addressBarState.getLatitude(), addressBarState.getLongitude()));
        }else{
            requestSearch(new ProductSearchRequest(query, 0, 20,0.0, 0.0));
        }

    }
    public LiveData<Resource<ProductSearch>> observeProducts() {
        return products;
    }

    /**
     * Requires an earlier getProducts or requestSearch call, because currentRequest is
     * dereferenced without a null check. Returns false once the current page has reached
     * the last zero-based page, pageCount minus one.
     */
    public boolean onLoadMore() {
        int currentPage = currentRequest.getPage();
        // Pages are zero-based. With pageCount 3, page 1 moves to 2, and page 2 returns false.
        if (currentPage < pageCount - 1){
            int nextPage = currentPage + 1;
            mAnalyticsHelper.setEvent("search product pagination", "page=" + nextPage);
            // The event is passed as a supplier, so createPaginationEvent only runs if the helper
            // asks for it. It reads currentRequest's query at that time.
            mAnalyticsHelper.logKeplerEvent("product pagination", () -> createPaginationEvent(nextPage));
            // Changes the shared request before re-posting it. The page is raised only on this
            // branch.
            currentRequest.setPage(nextPage);
            requestSearch(currentRequest);
            return true;
        }
        return false;
    }
}
