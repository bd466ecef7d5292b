/*
 * Fetches vendor, product, comment and search data from the backend and hands each result to
 * callers as LiveData or an RxJava Observable wrapped in Resource. Each public fetch method builds
 * an anonymous LiveDataNetworkRequest or RxjavaNetworkRequest: createCall issues the request,
 * loadData shapes the parsed body into what callers get, and saveCallResult pushes side effects
 * into shared state. Rx requests are started before their Observable is returned, while LiveData
 * requests are returned straight from asLiveData. The shared state is the order manager's current
 * restaurant, the coupon and stock BehaviorSubjects, and a daily-deal product cached in memory and
 * persisted to SharedPreferences as JSON. The two combined comment methods join two Rx requests
 * and merge their Resources into one.
 */
package com.syvarex.android.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.LiveDataNetworkRequest;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.api.requests.AddCommentForRestaurantRequest;
import com.syvarex.android.api.requests.GetProductCommentsRequest;
import com.syvarex.android.api.requests.GetRestaurantCommentsRequest;
import com.syvarex.android.api.requests.GetRestaurantFilterTypesRequest;
import com.syvarex.android.api.requests.GetRestaurantUserCommentsRequest;
import com.syvarex.android.api.requests.GetVendorUserImagesRequest;
import com.syvarex.android.api.requests.IntroduceRestaurantRequest;
import com.syvarex.android.api.requests.ProductSearchRequest;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.requests.RestaurantDetailsRequest;
import com.syvarex.android.api.requests.SearchAutoCompleteRequest;
import com.syvarex.android.api.requests.SetAsFavoriteRequest;
import com.syvarex.android.api.requests.SuperMarketMenuSearchRequest;
import com.syvarex.android.api.requests.VendorSearchRequest;
import com.syvarex.android.api.response.BasketReservation;
import com.syvarex.android.api.response.GetRestaurantFilterTypes;
import com.syvarex.android.api.response.ProductSearch;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.api.response.SearchAutoComplete;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.api.response.SuperMarketProductSearch;
import com.syvarex.android.api.response.VendorDetails;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.api.response.VendorSearch;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageProduct;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.VendorDetailModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava2.Result;

/**
 * Injected as a singleton, so the lazily cached daily-deal product and the subjects it emits into
 * are shared by every caller that receives this instance.
 */
@Singleton
public class VendorRepository {

    /**
     * Endpoints that return LiveData, used by the LiveDataNetworkRequest-based methods.
     */
    private final SnappFoodService service;
    /**
     * Endpoints that return RxJava Singles of Result, used by the RxjavaNetworkRequest-based
     * methods.
     */
    private final RxjavaSnappFoodService rxService;
    private final AppExecutors executors;
    /**
     * Holds the restaurant currently being ordered from; getRestaurant reads its vendor code and
     * replaces it, and setFavorite updates its favourite flag.
     */
    private final ObservableOrderManager orderManager;

    /**
     * As a BehaviorSubject it replays the latest coupon Resource to late subscribers;
     * getRestaurant and getMainPageProducts overwrite it whenever a vendor's coupons arrive.
     */
    private final BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;
    /**
     * Carries the stock list after basket reservations are subtracted; getRestaurant emits into it
     * on every vendor load, possibly an empty list.
     */
    private final BehaviorSubject<ArrayList<StockItem>> stocksSubject;
    private final ObservableAddressBarState addressBarState;
    private final SharedPreferences preferences;
    private final Gson gson;
    /**
     * In-memory copy of the persisted daily-deal product; null until first read or write, see
     * getKeyDailyDealProduct.
     */
    private MainPageProduct dailyDealProduct;

    @Inject
    public VendorRepository(SnappFoodService service,
                     RxjavaSnappFoodService rxService,
                     AppExecutors executors,
                     ObservableOrderManager orderManager,
                     BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject,
                     BehaviorSubject<ArrayList<StockItem>> stocksSubject,
                     SharedPreferences preferences,
                     Gson gson,
                     ObservableAddressBarState addressBarState) {
        this.service = service;
        this.rxService = rxService;
        this.executors = executors;
        this.orderManager = orderManager;
        this.addressBarState = addressBarState;
        this.couponsSubject = couponsSubject;
        this.stocksSubject = stocksSubject;
        this.preferences = preferences;
        this.gson = gson;
    }

    /**
     * Searches vendors with the request's location-aware parameters and passes the body through
     * unchanged; nothing is stored, so saveCallResult is empty. getUserImages,
     * getAutoCompleteVendors, getVendorComments, getFilterTypes and introduceVendor follow the
     * same pass-through shape.
     */
    public LiveData<Resource<VendorSearch>> getVendors(final VendorSearchRequest searchRequest) {
        return new LiveDataNetworkRequest<VendorSearch, VendorSearch>(executors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<VendorSearch>>> createCall() {
                return service.searchVendors(searchRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public VendorSearch loadData(@NonNull VendorSearch items) {
                return items;
            }

            @Override
            public void saveCallResult(@NonNull VendorSearch items) {

            }
        }.asLiveData();
    }

    public LiveData<Resource<VendorUserImages>> getUserImages(final GetVendorUserImagesRequest imagesRequest) {
        return new LiveDataNetworkRequest<VendorUserImages, VendorUserImages>(executors) {

            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<VendorUserImages>>> createCall() {
                return service.getUserImages(imagesRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public VendorUserImages loadData(@NonNull VendorUserImages items) {
                return items;
            }

            @Override
            public void saveCallResult(@NonNull VendorUserImages items) {

            }
        }.asLiveData();
    }


    /**
     * Loads the order manager's current restaurant in full for the given basket and updates shared
     * order state from it; the returned Observable emits the vendor together with the
     * minimum-order string computed from the basket.
     */
    public Observable<Resource<VendorDetailModel>> getRestaurant(final Basket basket) {
        return new RxjavaNetworkRequest<VendorDetailModel, VendorDetails>(executors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<VendorDetails>>> createCall() {
                // Missing pre-order date item or group are sent as empty strings rather than
                // omitted, so an immediate (non-preordered) basket still builds a complete
                // request.
                PreOrderDateItem preOrderDateItem = basket.getPreorderDateItem();
                PreOrderDateGroup preOrderDateGroup = basket.getPreorderDateGroup();
                AddressBarState addressBarState = VendorRepository.this.addressBarState.getAddressBarState();
                // The vendor code is taken from the restaurant already held by the order manager,
                // so one must be set before this call is made.
                return rxService.getRestaurant(new RestaurantDetailsRequest(orderManager.getRestaurant().getVendorCode(),
                        preOrderDateItem == null ? "" : preOrderDateItem.getValue(),
                        preOrderDateGroup == null ? "" : preOrderDateGroup.getWeekDay(),
                        basket.getBasketCode(), addressBarState, basket.hasDailyDealProduct()).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<VendorDetailModel> loadData(@NonNull VendorDetails items) {
                // Reconciles the basket's products against the freshly received menus; the string
                // it returns is surfaced to the UI as the minimum order.
                String minOrder = basket.updateBasketProducts(items.getMenus());
                return Resource.success(new VendorDetailModel(items.getVendor(), minOrder));
            }

            @Override
            public void saveCallResult(@NonNull VendorDetails items) {
                // The menus arrive beside the vendor in the response, so they are attached to the
                // vendor before it becomes the order manager's restaurant.
                items.getVendor().setMenus(items.getMenus());
                // A vendor counts as having a coupon when the response lists at least one; an
                // empty or absent list gives false.
                items.getVendor().setHasCoupon(ValidatorHelper.listSize(items.getCoupons()) > 0);
                orderManager.setRestaurant(items.getVendor());
                couponsSubject.onNext(Resource.success(items.getCoupons()));
                // Stock counts from the server are adjusted by what the basket already holds of
                // stock-tracked products before being published.
                BasketReservation basketReservation = new BasketReservation(items.getStocks());
                basketReservation.recalculateStock(orderManager.getProductVariationsIfContainsStockProduct(basket));
                // When no stocks remain after recalculation an empty list is emitted rather than
                // nothing, so observers drop any stock list left over from a previously loaded
                // vendor.
                if (ValidatorHelper.listSize(basketReservation.getStocks()) > 0) {
                    stocksSubject.onNext(basketReservation.getStocks());
                } else {
                    stocksSubject.onNext(new ArrayList<>());
                }
                // Coupon applicability is only requested for a basket that already contains food;
                // an empty basket skips the call.
                if (basket.getFoodCount() > 0) {
                    orderManager.getCoupons(basket);
                }
                // Reverses the menu order in place on the restaurant held by the order manager,
                // after it has been set above; running this twice on the same list would restore
                // the server order.
                Collections.reverse(orderManager.getRestaurant().getMenus());
                orderManager.initializePreOrderTime(basket);
            }
        }.start().asObservable();
    }

    /**
     * Advanced restaurant search; null entries are stripped from the vendor list before success so
     * consumers can iterate it without null checks.
     */
    public Observable<Resource<RestaurantSearch>> getRestaurants(final RestaurantAdvancedSearchRequest searchRequest) {
        return new RxjavaNetworkRequest<RestaurantSearch, RestaurantSearch>(executors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<RestaurantSearch>>> createCall() {
                return rxService.getRestaurants(searchRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<RestaurantSearch> loadData(@NonNull RestaurantSearch items) {
                MyApplication.removeNullItems(items.getVendors());
                return Resource.success(items);
            }

            @Override
            public void saveCallResult(@NonNull RestaurantSearch items) {

            }
        }.start().asObservable();
    }

    /**
     * isFavorite is the vendor's current state and the request asks for its opposite, so passing
     * true unmarks the vendor and passing false marks it.
     */
    public Observable<Resource<VendorFavorite>> setFavorite(final String vendorId,
                                                            final boolean isFavorite) {
        return new RxjavaNetworkRequest<VendorFavorite, VendorFavorite> (executors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<VendorFavorite>>> createCall() {
                return rxService.setFavorite(new SetAsFavoriteRequest(vendorId, !isFavorite).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<VendorFavorite> loadData(@NonNull VendorFavorite items) {
                return Resource.success(items);
            }

            @Override
            public void saveCallResult(@NonNull VendorFavorite items) {
                // Only the restaurant currently held by the order manager is updated, and only
                // when its id matches; favouriting another vendor from a list leaves that
                // restaurant untouched.
                Restaurant restaurant = orderManager.getRestaurant();
                if (vendorId.equals(restaurant.getId())) {
                    restaurant.setIsFavorite(items.favorite);
                }
            }
        }.start().asObservable();
    }

    public MutableLiveData<Resource<SearchAutoComplete>> getAutoCompleteVendors(final SearchAutoCompleteRequest searchAutoCompleteRequest) {
        return new LiveDataNetworkRequest<SearchAutoComplete, SearchAutoComplete>(executors) {

            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<SearchAutoComplete>>> createCall() {
                return service.getQuickSearchVendors(searchAutoCompleteRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public SearchAutoComplete loadData(@NonNull SearchAutoComplete searchAutoComplete) {
                return searchAutoComplete;
            }

            @Override
            public void saveCallResult(@NonNull SearchAutoComplete searchAutoComplete) {

            }
        }.asLiveData();
    }

    /**
     * A positive id is stamped onto the result so callers can tell which requesting section it
     * belongs to; 0 or a negative id leaves the server's own id in place.
     */
    public LiveData<Resource<ProductSearch>> getProducts(final ProductSearchRequest productSearchRequest, int id) {
        return new LiveDataNetworkRequest<ProductSearch, ProductSearch>(executors) {
            @NonNull
            @Override
            public ProductSearch loadData(@NonNull ProductSearch items) {
                if (id > 0) {
                    items.setId(id);
                }
                return items;
            }

            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<ProductSearch>>> createCall() {
                return service.searchProducts(productSearchRequest.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull ProductSearch items) {

            }
        }.asLiveData();
    }

    /**
     * Fetches a product collection from the given url; a positive id marks an ordinary collection,
     * while 0 or below is treated as the daily-deal collection, whose vendor and coupons are
     * pushed into shared state.
     */
    public LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>>
    getMainPageProducts(final String url, final int id, final Basket basket) {
        return new LiveDataNetworkRequest<MainPageItemProductCollection.MainPageItemProductCollectionData, MainPageItemProductCollection.MainPageItemProductCollectionData>(executors) {
            @NonNull
            @Override
            public MainPageItemProductCollection.MainPageItemProductCollectionData loadData(@NonNull MainPageItemProductCollection.MainPageItemProductCollectionData items) {
                if (id > 0) {
                    items.setId(id);
                } else {
                    // Daily-deal branch: the vendor is flagged as having coupons when any are
                    // returned and as a daily-deal vendor, and its coupons replace whatever the
                    // coupon subject held.
                    items.getVendor().setHasCoupon(ValidatorHelper.listSize(items.getCoupons()) > 0);
                    items.getVendor().setDailyDeal(true);
                    couponsSubject.onNext(Resource.success(items.getCoupons()));
                    // The basket is optional here; coupon applicability is fetched only for a
                    // non-null basket holding food.
                    if (basket != null && basket.getFoodCount() > 0) {
                        orderManager.getCoupons(basket);
                    }
                    // Every daily-deal product is flagged as a side dish.
                    for (MainPageProduct mainPageProduct : items.getProducts()) {
                        mainPageProduct.setSideDish(true);
                    }
                }
                // When the response carries no usable url, the url used for the fetch is stored
                // instead, so the result always records where it can be fetched again.
                if (!ValidatorHelper.isValidString(items.getUrl())) {
                    items.setUrl(url);
                }
                return items;
            }

            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<MainPageItemProductCollection.MainPageItemProductCollectionData>>> createCall() {
                return service.fetchMainPageProducts(url);
            }

            @Override
            public void saveCallResult(@NonNull MainPageItemProductCollection.MainPageItemProductCollectionData items) {

            }
        }.asLiveData();
    }

    /**
     * combineLatest emits nothing until both the general and the user's own product comments have
     * emitted, then re-merges on every later emission from either side, so callers see loading,
     * then the merged list or an error.
     */
    public Observable<Resource<RestaurantComments>> getCombinedProducCommentList(GetProductCommentsRequest productVendorCommentsRequest) {
        return Observable.combineLatest(getProductComments(productVendorCommentsRequest),
                getUserProductComments(productVendorCommentsRequest),
                (Resource<RestaurantComments> o1, Resource<RestaurantComments> o2) -> {
                    return mergeComments(o1, o2);
                });
    }

    /**
     * LiveData variant of vendor comments; unlike getVendorCommentsRx it leaves comment types as
     * the server sent them.
     */
    public LiveData<Resource<RestaurantComments>> getVendorComments(final GetRestaurantCommentsRequest getRestaurantCommentsRequest) {
        return new LiveDataNetworkRequest<RestaurantComments, RestaurantComments>(executors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<RestaurantComments>>> createCall() {
                return service.getUserComments(getRestaurantCommentsRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public RestaurantComments loadData(@NonNull RestaurantComments items) {
                return items;
            }

            @Override
            public void saveCallResult(@NonNull RestaurantComments items) {

            }
        }.asLiveData();
    }

    /**
     * Requests the given page of vendor comments alongside the user's own comments for the vendor;
     * the user's comments are fetched each time but kept only on page 0 by mergeCommentPages, so
     * they appear once at the top.
     */
    public Observable<Resource<RestaurantComments>> getCombinedVendorCommentList(String vendorCode, int page) {
        return Observable.combineLatest(getVendorCommentsRx(new GetRestaurantCommentsRequest(vendorCode, page, false)),
                getRestaurantUserComment(new GetRestaurantUserCommentsRequest(vendorCode))
                , (Resource<RestaurantComments> o1, Resource<RestaurantComments> o2) -> {
                    return mergeCommentPages(page, o1, o2);
                });
    }

    public LiveData<Resource<GetRestaurantFilterTypes>> getFilterTypes() {
        return new LiveDataNetworkRequest<GetRestaurantFilterTypes, GetRestaurantFilterTypes>(executors) {

            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<GetRestaurantFilterTypes>>> createCall() {
                return service.getFilterTypes(new GetRestaurantFilterTypesRequest().getParametersWithLocation());
            }

            @NonNull
            @Override
            public GetRestaurantFilterTypes loadData(@NonNull GetRestaurantFilterTypes items) {
                return items;
            }

            @Override
            public void saveCallResult(@NonNull GetRestaurantFilterTypes items) {
            }
        }.asLiveData();
    }



    /**
     * The response body is untyped and returned as is; callers only learn success or failure.
     */
    public LiveData<Resource<Object>> introduceVendor (IntroduceRestaurantRequest request) {
        return new LiveDataNetworkRequest<Object, Object>(executors) {

            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<Object>>> createCall() {
                return service.introduceVendor(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Object loadData(@NonNull Object items) {
                return items;
            }

            @Override
            public void saveCallResult(@NonNull Object items) {
            }
        }.asLiveData();
    }

    /**
     * Any successful response body, whatever its content, is turned into TRUE; failure reporting
     * is left to the request wrapper.
     */
    public LiveData<Resource<Boolean>> addComment (AddCommentForRestaurantRequest request) {
        return new LiveDataNetworkRequest<Boolean, Object>(executors) {

            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<Object>>> createCall() {
                return service.addCommentForRestaurant(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Boolean loadData(@NonNull Object items) {
                return Boolean.TRUE;
            }

            @Override
            public void saveCallResult(@NonNull Object items) {
            }
        }.asLiveData();
    }

    /**
     * Marks every vendor comment with type 3, the same type getProductComments assigns, while the
     * user's own comments get type 2, so merged lists can tell the two apart.
     */
    public Observable<Resource<RestaurantComments>> getVendorCommentsRx(final GetRestaurantCommentsRequest getRestaurantCommentsRequest) {
        return new RxjavaNetworkRequest<RestaurantComments, RestaurantComments>(executors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<RestaurantComments>>> createCall() {
                return rxService.getVendorComments(getRestaurantCommentsRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<RestaurantComments> loadData(@NonNull RestaurantComments items) {
                for (RestaurantComment comment: items.getComments()) {
                    comment.setCommentType(3);
                }
                return Resource.success(items);
            }

            @Override
            public void saveCallResult(@NonNull RestaurantComments items) {

            }
        }.start().asObservable();
    }

    public Observable<Resource<RestaurantComments>> getRestaurantUserComment(final GetRestaurantUserCommentsRequest getRestaurantUserCommentRequest) {
        return new RxjavaNetworkRequest<RestaurantComments, RestaurantComments>(executors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<RestaurantComments>>> createCall() {
                // Unlike the other requests here, this one is built from the plain parameters, not
                // the location-aware ones.
                return rxService.getUserVendorComment(getRestaurantUserCommentRequest.getParameters());
            }

            @NonNull
            @Override
            public Resource<RestaurantComments> loadData(@NonNull RestaurantComments items) {
                for (RestaurantComment comment: items.getComments()) {
                    comment.setCommentType(2);
                }
                return Resource.success(items);
            }

            @Override
            public void saveCallResult(@NonNull RestaurantComments items) {

            }
        }.start().asObservable();
    }

    // Status values: 1 success, 2 error, 3 loading
    private static Resource<RestaurantComments> mergeCommentPages(int page,
                                                                  Resource<RestaurantComments> vendorCommentslist,
                                                                  Resource<RestaurantComments> userCommentList) throws Exception {
        // Both sides loaded: on page 0 the user's comments come first, followed by the vendor
        // page; paging data comes from the vendor side only, since only it is paged.
        if (vendorCommentslist.status == Resource.Status.SUCCESS && userCommentList.status == Resource.Status.SUCCESS) {
            ArrayList<RestaurantComment> commentList = new ArrayList<>();
            if (page == 0) {
                commentList.addAll(userCommentList.data.getComments());
            }
            commentList.addAll(vendorCommentslist.data.getComments());
            RestaurantComments items = new RestaurantComments();
            items.setComments(commentList);
            items.setPageSize(vendorCommentslist.data.getPageSize());
            items.setCount(vendorCommentslist.data.getCount());
            return Resource.success(items);
        } else if ((vendorCommentslist.status == Resource.Status.LOADING || userCommentList.status == Resource.Status.LOADING)
                && vendorCommentslist.status != Resource.Status.ERROR && userCommentList.status != Resource.Status.ERROR) {
            return Resource.loading(null);
        } else {
            // The vendor-side error message is preferred. At least one side is in error here.
            String message = "";
            if (vendorCommentslist.status == Resource.Status.ERROR) {
                message = vendorCommentslist.getMessage(null);
            } else if (userCommentList.status == Resource.Status.ERROR) {
                message = userCommentList.getMessage(null);
            }
            return Resource.error(message, null);
        }
    }


    /**
     * The first argument holds the general product comments and the second the user's own; despite
     * the parameter names, the merged list puts the second argument's comments first.
     */
    private static Resource<RestaurantComments> mergeComments(Resource<RestaurantComments> commentListResource,
                                                              Resource<RestaurantComments> productListResource) throws Exception {
        // Both succeeded: user comments then general comments; no page size or count is set on the
        // merged result, unlike mergeCommentPages.
        if (commentListResource.status == Resource.Status.SUCCESS && productListResource.status == Resource.Status.SUCCESS) {
            ArrayList<RestaurantComment> commentList = new ArrayList<>();
            commentList.addAll(productListResource.data.getComments());
            commentList.addAll(commentListResource.data.getComments());
            RestaurantComments postComment = new RestaurantComments();
            postComment.setComments(commentList);
            return Resource.success(postComment);
        } else if ((commentListResource.status == Resource.Status.LOADING || productListResource.status == Resource.Status.LOADING)
                && commentListResource.status != Resource.Status.ERROR && productListResource.status != Resource.Status.ERROR) {
            return Resource.loading(null);
        } else {
            // With the three statuses, reaching here means at least one side failed; the first
            // argument's message is preferred when both failed.
            String message = "";
            if (commentListResource.status == Resource.Status.ERROR) {
                message = commentListResource.getMessage(null);
            } else if (productListResource.status == Resource.Status.ERROR) {
                message = productListResource.getMessage(null);
            }
            return Resource.error(message, null);
        }
    }


    /**
     * General product comments, each tagged type 3 to separate them from the user's own product
     * comments, which get type 2.
     */
    public Observable<Resource<RestaurantComments>> getProductComments(final GetProductCommentsRequest request) {
        return new RxjavaNetworkRequest<RestaurantComments, RestaurantComments>(executors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<RestaurantComments>>> createCall() {
                return rxService.getProductComments(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<RestaurantComments> loadData(@NonNull RestaurantComments items) {
                for (RestaurantComment comment: items.getComments()) {
                    comment.setCommentType(3);
                }
                return Resource.success(items);
            }

            @Override
            public void saveCallResult(@NonNull RestaurantComments items) {

            }
        }.start().asObservable();
    }

    /**
     * The current user's comments on the product, tagged type 2; combined with getProductComments
     * in getCombinedProducCommentList.
     */
    public Observable<Resource<RestaurantComments>> getUserProductComments(final GetProductCommentsRequest request) {
        return new RxjavaNetworkRequest<RestaurantComments, RestaurantComments>(executors) {

            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<RestaurantComments>>> createCall() {
                return rxService.getUserProductComments(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<RestaurantComments> loadData(@NonNull RestaurantComments items) {
                for (RestaurantComment comment: items.getComments()) {
                    comment.setCommentType(2);
                }
                return Resource.success(items);
            }

            @Override
            public void saveCallResult(@NonNull RestaurantComments items) {

            }
        }.start().asObservable();
    }


    /**
     * The requested page number is copied onto the result so the page each result belongs to stays
     * attached to it.
     */
    public MutableLiveData<Resource<SuperMarketProductSearch>> searchSuperMarketMenu(SuperMarketMenuSearchRequest superMarketMenuSearchRequest) {
        return new LiveDataNetworkRequest<SuperMarketProductSearch, SuperMarketProductSearch>(executors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<SuperMarketProductSearch>>> createCall() {
                return service.searchSuperMarketMenu(superMarketMenuSearchRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public SuperMarketProductSearch loadData(@NonNull SuperMarketProductSearch items) {
                items.setPage(superMarketMenuSearchRequest.getPage());
                return items;
            }

            @Override
            public void saveCallResult(@NonNull SuperMarketProductSearch items) {

            }
        }.asLiveData();
    }

    /**
     * Reads the preference only while the cache is null; if the stored JSON parses to null, the
     * cache stays null and the preference is read again on the next call.
     */
    public MainPageProduct getKeyDailyDealProduct() {
        if (dailyDealProduct == null) {
            dailyDealProduct = gson.fromJson(preferences.getString("KEY_CURRENT_DAILY_DEAL_PRODUCT", ""), MainPageProduct.class);
        }
        return dailyDealProduct;
    }

    /**
     * The cache is set first so reads in this process see the new product at once; apply() writes
     * the preference in the background without blocking the caller.
     */
    public void setKeyDailyDealProduct(MainPageProduct product) {
        this.dailyDealProduct = product;
        preferences.edit().putString("KEY_CURRENT_DAILY_DEAL_PRODUCT", gson.toJson(product)).apply();
    }
}
