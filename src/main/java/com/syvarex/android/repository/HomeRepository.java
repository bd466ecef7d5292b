/*
 * Loads home-screen content and quick search results. Each goes through an anonymous request
 * object on the shared executors: it issues the service call, maps the parsed body to a success
 * resource, and stores nothing. For the main page, loadData cleans the returned item list in place
 * before wrapping it. Null entries are removed first, then any banners that BannerManager rejects.
 */
package com.syvarex.android.repository;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.requests.GetMainPageItemsRequest;
import com.syvarex.android.api.requests.QuickSearchRequest;
import com.syvarex.android.api.response.MainPageContent;
import com.syvarex.android.api.response.SearchResult;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.helper.BannerManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.MainPageItem;
import com.syvarex.android.model.MainPageItemBanner;
import com.syvarex.android.model.Resource;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava2.Result;

@Singleton
public class HomeRepository {
    public final AppExecutors appExecutors;
    public final RxjavaSnappFoodService snappFoodService;

    @Inject
    public HomeRepository(RxjavaSnappFoodService snappFoodService, AppExecutors appExecutors) {
        this.snappFoodService = snappFoodService;
        this.appExecutors = appExecutors;
    }

    /**
     * The address id and location are captured by the anonymous request and read when createCall
     * runs. location must not be null, because its latitude and longitude are read there.
     */
    public Observable<Resource<MainPageContent>> getMainPageContent(final int addressId, @NonNull final LatLng location) {
        return new RxjavaNetworkRequest<MainPageContent, MainPageContent>(appExecutors) {
            @Override
            @NonNull
            public Single<Result<SnappFoodResponse<MainPageContent>>> createCall() {
                return snappFoodService.getMainPageContent(new GetMainPageItemsRequest(addressId, location.latitude, location.longitude).getParametersWithLocation());
            }

            // Drops banner items of type 2 that BannerManager says should not be shown.
            public final void removeUnwantedBanners(@NonNull ArrayList<MainPageItem> result) {
                // Skips the scan entirely when the list has no items.
                if (ValidatorHelper.listSize(result) > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        MainPageItem item = result.get(i);
                        if (item.getType() == 2) {
                            // Only items of type 2 that really are MainPageItemBanner instances
                            // are checked against BannerManager; every other item stays in the
                            // list.
                            if (item instanceof MainPageItemBanner) {
                                if (!BannerManager.get().shouldShowBanner(((MainPageItemBanner) item).getData().getBanner())) {
                                    result.remove(item);
                                    // Stepping i back after a removal stops the loop from skipping
                                    // the element that slid into slot i. Example: removing b from
                                    // [a, b, c] moves c to index 1, and i-- followed by i++ checks
                                    // index 1 again.
                                    i--;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            @NonNull
            public Resource<MainPageContent> loadData(@NonNull MainPageContent response) {
                // Nulls must go before the banner pass, because that pass calls getType on every
                // element and a null entry would throw there.
                MyApplication.removeNullItems(response.getResult());
                // The list is changed in place, so the resource returned next carries the filtered
                // items.
                removeUnwantedBanners(response.getResult());
                return Resource.success(response);
            }

            @Override
            public void saveCallResult(@NonNull MainPageContent item) {
            }
        }.start().asObservable();
    }

    public Observable<Resource<SearchResult>> search(final String text, final double latitude, final double longitude, final int cityId) {
        return new RxjavaNetworkRequest<SearchResult, SearchResult>(appExecutors) {
            @Override
            @NonNull
            public Single<Result<SnappFoodResponse<SearchResult>>> createCall() {
                // A new QuickSearchRequest is built for each call from the captured text,
                // coordinates and city id.
                return snappFoodService.search(new QuickSearchRequest(text, latitude, longitude, cityId).getParametersWithLocation());
            }

            @Override
            @NonNull
            public Resource<SearchResult> loadData(@NonNull SearchResult response) {
                return Resource.success(response);
            }

            @Override
            public void saveCallResult(@NonNull SearchResult item) {
            }
        }.start().asObservable();
    }
}
