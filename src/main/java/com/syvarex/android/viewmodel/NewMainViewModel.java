/*
 * Drives the main page. It loads the page's sections for an address, keeps paging state for each
 * scrollable vendor collection, and loads product collections on demand. getMainPageContent feeds
 * mainPageItemsTrigger, whose switchMap calls fetchMainPageContent, and each emitted result passes
 * through cacheVendorCollections to build a VendorCollection per qualifying item. The UI then
 * observes a collection with observePaging and calls fetchNewPage to append pages. RxJava work
 * runs on the disk executor and is delivered on the main thread, and onCleared disposes every
 * subscription.
 */
package com.syvarex.android.viewmodel;

import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.response.MainPageContent;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.MainPageItem;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageItemRestaurantCollection;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.HomeRepository;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.util.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class NewMainViewModel extends MainSearchViewModel {


    public final HomeRepository homeRepository;
    public final VendorRepository vendorRepository;
    public final AppExecutors appExecutors;
    /**
     * Result of the latest product collection request. Switching to a new collection drops the
     * previous one's source.
     */
    public final LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> productCollectionResult;
    public final MutableLiveData<MainPageItemProductCollection> productCollectionTrigger = new MutableLiveData<>();

    public AnalyticsHelper analyticsHelper;

    /**
     * Paging state per scrollable collection, keyed by main page item id. Caching main page
     * content again replaces each entry with a new one at page 0, and observers of an old entry's
     * LiveData then get no further pages.
     */
    public SparseArray<VendorCollection> vendorCollections = new SparseArray<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<AngeziMainPageItems> mainPageItemsTrigger = new MutableLiveData<>();

    public LiveData<Resource<MainPageContent>> mainPageItemsResult;


    @Inject
    public NewMainViewModel(final VendorRepository vendorRepository,
                            final HomeRepository homeRepository,
                            final ObservableAddressBarState observableAddressBarState,
                            final InboxHelper inboxHelper,
                            final AppExecutors appExecutors,
                            final AnalyticsHelper analyticsHelper) {
        super(vendorRepository, observableAddressBarState, inboxHelper);
        // The switchMap only calls loadMainPageContent once the trigger holds a value and the
        // result is observed, so the repository and executors assigned below are in place by then.
        mainPageItemsResult = Transformations.switchMap(mainPageItemsTrigger, this::loadMainPageContent);
        this.homeRepository = homeRepository;
        this.vendorRepository = vendorRepository;
        this.appExecutors = appExecutors;
        this.analyticsHelper = analyticsHelper;
        productCollectionResult = Transformations.switchMap(productCollectionTrigger, mainPageItemProductCollection -> loadProducts(vendorRepository, mainPageItemProductCollection));

    }

    /**
     * The collection's data must be present to supply the URL. The item id is passed along, and
     * the third argument is left null.
     */
    public static LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> loadProducts(VendorRepository vendorRepository, MainPageItemProductCollection mainPageItemProductCollection) {
        return vendorRepository.getMainPageProducts(mainPageItemProductCollection.getData().getUrl(), mainPageItemProductCollection.getId(), null);
    }

    /**
     * Does nothing if the id has no cached collection or its last page is loaded. The stored
     * request advances only on a successful response, and a call made while one is still in
     * flight does nothing.
     */
    public void fetchNewPage(int collectionId) {
        VendorCollection vc = vendorCollections.get(collectionId);

        if (vc != null && !vc.loading && !VendorCollection.isCollectionLastPage(vc)) {
            // Setting loading before the request starts keeps repeated scroll events from asking
            // for the same page twice.
            vc.loading = true;
            // With the stored request at page 0 this builds page 1, while the stored request stays
            // at page 0 until onRestaurantsLoaded sees a success.
            RestaurantAdvancedSearchRequest nextRequest = VendorCollection.nextRequest(vc);
            analyticsHelper.setEvent("main page section scroll count", buildEventLabel(collectionId, nextRequest));
            // Both handlers run on the main thread, so they can use setValue on the collection's
            // LiveData.
            disposables.add(vendorRepository
                    .getRestaurants(nextRequest)
                    .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                    .observeOn(Schedulers.from(appExecutors.mainThread()))
                    .subscribe(restaurantSearchResource -> onRestaurantsLoaded(vc, restaurantSearchResource), throwable -> onRestaurantsError(vc, throwable)));
        }
    }

    /**
     * A new trigger object is set on every call, so even the same address and location start a new
     * fetch. setValue needs the main thread.
     */
    public void getMainPageContent(int addressId, LatLng latLng) {
        mainPageItemsTrigger.setValue(new AngeziMainPageItems(addressId, latLng));
    }

    public void getProducts(MainPageItemProductCollection mainPageItemProductCollection) {
        // postValue allows calls from any thread. If several collections are posted before the
        // main thread runs, only the last one is loaded.
        productCollectionTrigger.postValue(mainPageItemProductCollection);
    }

    /**
     * Example: collection 7 with a next request at page 2 and page size 10 gives
     * ID:7-ItemNumber:20. Pages start at 0, so page times page size counts the items in the full
     * pages before the requested one.
     */
    public final String buildEventLabel(int collectionId, RestaurantAdvancedSearchRequest nextRequest) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ID");
        stringBuilder.append(":");
        stringBuilder.append(collectionId);
        stringBuilder.append("-");
        stringBuilder.append("ItemNumber");
        stringBuilder.append(":");
        stringBuilder.append(nextRequest.getPage() * nextRequest.getPageSize());
        return stringBuilder.toString();
    }

    public LiveData<Resource<MainPageContent>> observeMainPageItem() {
        return mainPageItemsResult;
    }

    /**
     * The id must already have an entry in vendorCollections, which only cacheVendorCollection
     * fills.
     */
    public LiveData<Resource<RestaurantSearch>> observePaging(int collectionId) {
        return VendorCollection.getResponseLiveData(vendorCollections.get(collectionId));
    }

    public LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> observeProductsLiveData() {
        return productCollectionResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops in-flight fetches from reaching their handlers once the view model is gone.
        disposables.dispose();
    }

    public final MutableLiveData<Resource<MainPageContent>> fetchMainPageContent(int addressId, LatLng latLng) {
        MutableLiveData<Resource<MainPageContent>> result = new MutableLiveData<>();
        // The request runs on the disk executor. The handlers run on the main thread, so the
        // collection cache is only touched there.
        disposables.add(homeRepository
                .getMainPageContent(addressId, latLng)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(mainPageContentResource -> onMainPageContentLoaded(result, mainPageContentResource), throwable -> onMainPageContentError(result, throwable)));
        // The LiveData starts empty and is filled later by postValue from one of the handlers.
        return result;
    }

    public static void onRestaurantsLoaded(VendorCollection vc, Resource<RestaurantSearch> restaurantSearchResource) throws Exception {
        // Only a result with status 1 moves the page forward and updates the total. Any other
        // result is still forwarded to observers unchanged. The loading state that comes first
        // leaves the fetch marked as in flight.
        if (restaurantSearchResource.status != Resource.Status.LOADING)
            vc.loading = false;
        // Example: with page size 10 and the stored request at page 0, a success moves it to page
        // 1. totalCount is then taken from the response, and isLastPage compares against it.
        if (restaurantSearchResource.status == Resource.Status.SUCCESS) {
            VendorCollection.advanceCollectionPage(vc);
            vc.setTotalCount(restaurantSearchResource.data.getCount());
        }
        // setValue notifies observers right away, so publishing after the paging update lets them
        // see the new page and total.
        vc.getResponse().setValue(restaurantSearchResource);
    }

    /**
     * Clears the in-flight flag so the next fetchNewPage call asks for the same page again. It
     * then publishes an error with the exception's message and no data.
     */
    public static void onRestaurantsError(VendorCollection vc, Throwable throwable) throws Exception {
        vc.loading = false;
        vc.getResponse().setValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Runs for every emitted resource, so data may be null. Collections are cached before posting
     * so their paging state exists when observers receive the content.
     */
    private void onMainPageContentLoaded(MutableLiveData<Resource<MainPageContent>> result, Resource<MainPageContent> mainPageContentResource) throws Exception {
        Timber.e("getMainPageContent accept ");
        cacheVendorCollections(mainPageContentResource.data);
        result.postValue(mainPageContentResource);
    }

    public static void onMainPageContentError(MutableLiveData<Resource<MainPageContent>> result, Throwable throwable) throws Exception {
        Timber.e("getMainPageContent reject ");
        result.postValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Unpacks the trigger into the address id and location. fetchMainPageContent returns a new
     * LiveData on each call.
     */
    private LiveData<Resource<MainPageContent>> loadMainPageContent(AngeziMainPageItems loadMainPageItemTrigger) {
        return fetchMainPageContent(AngeziMainPageItems.getAddressId(loadMainPageItemTrigger),
                AngeziMainPageItems.getLatLng(loadMainPageItemTrigger));
    }

    /**
     * An item also needs a valid deep link, because VendorCollection parses that link to build
     * every page request.
     */
    public static boolean isScrollableVendorCollection(MainPageItem item) {
        return item.getType() == 1 && item instanceof MainPageItemRestaurantCollection && ValidatorHelper.isValidString(((MainPageItemRestaurantCollection) item).deepLink());
    }

    /**
     * Null content or a null item list caches nothing, and items that do not qualify are skipped.
     */
    public final void cacheVendorCollections(@Nullable MainPageContent mainPageContent) {
        if (mainPageContent != null) {
            ArrayList<MainPageItem> result = mainPageContent.getResult();
            if (result != null) {
                for (MainPageItem mainPageItem : result) {
                    if (isScrollableVendorCollection(mainPageItem)) {
                        cacheVendorCollection((MainPageItemRestaurantCollection) mainPageItem);
                    }
                }
            }
        }
    }

    /**
     * Items without data or a restaurant list get no entry, so fetchNewPage ignores their id. The
     * page size is the number of restaurants already shipped with the item: 8 restaurants give
     * page size 8 at page 0.
     */
    public final void cacheVendorCollection(@NonNull MainPageItemRestaurantCollection mainPageItemVendorCollection) {
        MainPageItemRestaurantCollection.MainPageItemRestaurantCollectionData data = mainPageItemVendorCollection.getData();
        if (data == null)
            return;
        ArrayList<Restaurant> restaurants = data.getRestaurants();
        if (restaurants == null)
            return;
        // Coordinates come from the address bar state at caching time, not when later pages are
        // fetched.
        AddressBarState addressBarState = observableAddressBarState.getAddressBarState();
        VendorCollection vendorCollection = new VendorCollection(addressBarState, restaurants.size(), mainPageItemVendorCollection.deepLink(),
                mainPageItemVendorCollection.getTotalCount());
        vendorCollections.put(mainPageItemVendorCollection.getId(), vendorCollection);
    }

    /**
     * Paging state for one collection: the request for the last loaded page, the total it is
     * checked against, an in-flight flag, and the LiveData that carries each page response.
     */
    public static class VendorCollection {
        public final MutableLiveData<Resource<RestaurantSearch>> responseTrigger = new MutableLiveData<>();
        @Nullable
        public RestaurantAdvancedSearchRequest request;
        public int totalCount;
        public boolean loading;

        /**
         * Builds the page 0 request from the parsed deep link with the given page size.
         * Coordinates are set only when an address bar state exists.
         */
        public VendorCollection(@Nullable AddressBarState addressBarState, int pageSize, String deepLink, int totalCount) {
            this.totalCount = totalCount;
            RestaurantAdvancedSearchRequest.Builder builder = new RestaurantAdvancedSearchRequest.Builder(Uri.parse(deepLink)).setPage(0).setPageSize(pageSize);
            if (addressBarState != null)
                builder.setLatitude(addressBarState.getLatitude()).setLongitude(addressBarState.getLongitude());
            request = builder.build();
        }

        public static boolean isCollectionLastPage(VendorCollection vc) {
            return vc.isLastPage();
        }

        public static RestaurantAdvancedSearchRequest nextRequest(VendorCollection vc) {
            return vc.buildNextRequest();
        }

        public static MutableLiveData<Resource<RestaurantSearch>> getResponseLiveData(VendorCollection vc) {
            return vc.responseTrigger;
        }

        public static RestaurantAdvancedSearchRequest advanceCollectionPage(VendorCollection vc) {
            return vc.advanceRequest();
        }

        /**
         * Delegates to Utils.isLastPage with the stored page size, page and total count. The log
         * line evaluates the same check a second time only to print it.
         */
        public final boolean isLastPage() {
            Timber.e("pageSize: %d, page: %d, totalCount: %d, isLastPage: %s",
                    request.getPageSize(), request.getPage(), totalCount, Boolean.toString(Utils.isLastPage(request.getPageSize(), request.getPage(), totalCount)));
            return Utils.isLastPage(request.getPageSize(), request.getPage(), totalCount);
        }

        public final RestaurantAdvancedSearchRequest advanceRequest() {
            request = buildNextRequest();
            return request;
        }

        /**
         * Returns a new request with its page moved by increasePage and leaves the stored request
         * unchanged. advanceRequest is what stores it.
         */
        public final RestaurantAdvancedSearchRequest buildNextRequest() {
            return request.newBuilder().increasePage().build();
        }

        public MutableLiveData<Resource<RestaurantSearch>> getResponse() {
            return responseTrigger;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * Carries the address id and location for one main page load, so both travel through
     * mainPageItemsTrigger as a single value.
     */
    public static class AngeziMainPageItems {
        public int addressId;
        public LatLng latLng;

        public AngeziMainPageItems(int addressId, LatLng latLng) {
            this.addressId = addressId;
            this.latLng = latLng;
        }

        public static int getAddressId(AngeziMainPageItems angeziMainPageItems) {
            return angeziMainPageItems.addressId;
        }


        public static LatLng getLatLng(AngeziMainPageItems angeziMainPageItems) {
            return angeziMainPageItems.latLng;
        }
    }
}
