/*
 * Declares the HTTP endpoints the app calls through Retrofit with RxJava 2. Each method returns a
 * Single of Retrofit's Result wrapping a SnappFoodResponse envelope. Transport failures therefore
 * arrive as a Result that carries the exception rather than through onError, and
 * SnappFoodResponseParser turns either outcome into a Resource. Paths are relative and resolve
 * against the base URL set where the interface is built. Most calls take all parameters as one
 * string map, sent as form fields for POSTs and as query parameters for GETs. The basket calls
 * instead take a request body object and a path segment.
 */
package com.syvarex.android.api;

import com.google.gson.JsonObject;
import com.syvarex.android.api.requests.SyncBasketRequest;
import com.syvarex.android.api.response.AllCities;
import com.syvarex.android.api.response.ApplyVoucher;
import com.syvarex.android.api.response.Banks;
import com.syvarex.android.api.response.CashPayable;
import com.syvarex.android.api.response.CreateAddress;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.api.response.DeleteAddress;
import com.syvarex.android.api.response.DescriptionSuggested;
import com.syvarex.android.api.response.EditAddress;
import com.syvarex.android.api.response.GetActiveOrders;
import com.syvarex.android.api.response.GetAreaByCoordinates;
import com.syvarex.android.api.response.GetCoupons;
import com.syvarex.android.api.response.GetUserAddresses;
import com.syvarex.android.api.response.InitialStatus;
import com.syvarex.android.api.response.LatestVersion;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.MainPageContent;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.api.response.RegisterAsanPardakhtUser;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.api.response.SearchResult;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.api.response.VendorDetails;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.api.response.ZooketDetailsResponse;
import com.syvarex.android.api.response.ZooketProductDetailResponse;
import com.syvarex.android.api.response.ZooketProductVariantResponse;
import com.syvarex.android.model.BasketState;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RxjavaSnappFoodService {

    @FormUrlEncoded
    @POST("v2/user/status")
    Single<Result<SnappFoodResponse<InitialStatus>>> getInitialStatus(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("v2/user/load")
    Single<Result<SnappFoodResponse<LatestVersion>>> getLoad(@FieldMap Map<String, String> data);

    /**
     * Same form-field convention as the status and load calls; the envelope's data is parsed into
     * LoginUser.
     */
    @FormUrlEncoded
    @POST("v1/user/registerWithOptionalPass")
    Single<Result<SnappFoodResponse<LoginUser>>> register(@FieldMap Map<String, String> data);

    /**
     * Void as the data type means the call carries no typed payload back to the caller.
     */
    @FormUrlEncoded
    @POST("v1/user/logout")
    Single<Result<SnappFoodResponse<Void>>> logout(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("v1/device/register")
    Single<Result<SnappFoodResponse<Object>>> registerDevice(@FieldMap Map<String, String> data);

    @GET("v1/user/user-addresses")
    Single<Result<SnappFoodResponse<GetUserAddresses>>> getAddresses(@QueryMap Map<String, String> data);

    /**
     * Shares GetUserAddresses with getAddresses, so both endpoints are parsed by the same model
     * and can feed the same code.
     */
    @GET("v1/user/user-addresses-subscription")
    Single<Result<SnappFoodResponse<GetUserAddresses>>> getAddressesWithDeliveryFee(@QueryMap Map<String, String> data);

    @GET("v2/area/getAreaByLatLong")
    Single<Result<SnappFoodResponse<GetAreaByCoordinates>>> getUserArea(@QueryMap Map<String, String> data);

    @GET("v1/area/areas")
    Single<Result<SnappFoodResponse<AllCities>>> getAllCities(@QueryMap Map<String, String> data);

    @FormUrlEncoded
    @POST("v1/user/credit/get")
    Single<Result<SnappFoodResponse<Credit>>> getCredit(@FieldMap Map<String, String> data);

    /**
     * The three address calls, create, edit and delete, are all form POSTs, each with its own
     * response model.
     */
    @FormUrlEncoded
    @POST("v1/user/address/create")
    Single<Result<SnappFoodResponse<CreateAddress>>> createAddress(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("v1/user/address/edit")
    Single<Result<SnappFoodResponse<EditAddress>>> editAddress(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("v1/user/address/delete")
    Single<Result<SnappFoodResponse<DeleteAddress>>> deleteAddress(@FieldMap Map<String, String> data);


    /**
     * Vendor list and vendor details are both GETs, so all filters go in the query string.
     */
    @GET("v3/restaurant/vendors-list")
    Single<Result<SnappFoodResponse<RestaurantSearch>>> getRestaurants(@QueryMap Map<String, String> data);

    @GET("v2/restaurant/new-details")
    Single<Result<SnappFoodResponse<VendorDetails>>> getRestaurant(@QueryMap Map<String, String> data);

    /**
     * Mixes a path segment and form fields: vendorCode is URL-encoded into the path and must not
     * be null, while the map goes into the form body.
     */
    @FormUrlEncoded
    @POST("v1/restaurant/coupons/{vendorCode}")
    Single<Result<SnappFoodResponse<GetCoupons>>> getCoupons(@Path("vendorCode") String vendorCode, @FieldMap Map<String, String> data);

    @GET("v1/order/userPendingOrders")
    Single<Result<SnappFoodResponse<GetActiveOrders>>> getActiveOrders(@QueryMap Map<String, String> data);

    /**
     * A form POST, so the voucher fields travel in the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST("v1/order/voucher/check")
    Single<Result<SnappFoodResponse<ApplyVoucher>>> checkVoucher(@FieldMap Map<String, String>data);

    @GET("v3/user/new-home")
    Single<Result<SnappFoodResponse<MainPageContent>>> getMainPageContent(@QueryMap Map<String, String> data);

    @FormUrlEncoded
    @POST("v2/restaurant/favorite/update")
    Single<Result<SnappFoodResponse<VendorFavorite>>> setFavorite(@FieldMap Map<String, String> data);

    @GET("v1/user/profile")
    Single<Result<SnappFoodResponse<Profile>>> getUserInfo(@QueryMap Map<String, String> data);

    /**
     * The trailing slash stays part of the requested path, so the query string follows it
     * directly.
     */
    @GET("v2/search/")
    Single<Result<SnappFoodResponse<SearchResult>>> search(@QueryMap Map<String, String> data);


    /**
     * These three calls share the query-map GET convention; each parses its own response model.
     */
    @GET("v2/product-variation/index")
    Single<Result<SnappFoodResponse<ZooketProductVariantResponse>>> getZooketProductsVariant(@QueryMap Map<String, String> data);

    @GET("v2/product-variation/view")
    Single<Result<SnappFoodResponse<ZooketProductDetailResponse>>> getZooketProductDetail(@QueryMap Map<String, String> data);

    @GET("v2/restaurant/zooket-details")
    Single<Result<SnappFoodResponse<ZooketDetailsResponse>>> getZooketDetails(@QueryMap Map<String, String> data);


    /**
     * All four review calls parse into RestaurantComments, so one model serves vendor, product and
     * user-specific lists.
     */
    @GET("v1/restaurant/vendor-comment")
    Single<Result<SnappFoodResponse<RestaurantComments>>> getVendorComments(@QueryMap Map<String, String> data);

    @GET("v2/restaurant/productReviews")
    Single<Result<SnappFoodResponse<RestaurantComments>>> getProductComments(@QueryMap Map<String, String> data);

    @GET("v2/restaurant/user-product-reviews")
    Single<Result<SnappFoodResponse<RestaurantComments>>> getUserProductComments(@QueryMap Map<String, String> data);

    @GET("v2/restaurant/user-vendor-reviews")
    Single<Result<SnappFoodResponse<RestaurantComments>>> getUserVendorComment(@QueryMap Map<String, String> data);


    /**
     * The only endpoint whose data is a List, so a successful Resource from it carries
     * List<DescriptionSuggested>. It takes no map, only the basket code in the path.
     */
    @GET("v2/basket/{basketCode}/tree-tags")
    Single<Result<SnappFoodResponse<List<DescriptionSuggested>>>> getSuggestedDescription(@Path("basketCode") String basketCode);



    /**
     * updateBasket (PUT) and createBasket (POST) share the path and the body type; only the HTTP
     * method differs. The body object is serialized by the converter configured on Retrofit.
     */
    @PUT("v2/basket/{basketCode}")
    Single<Result<SnappFoodResponse<BasketState>>> updateBasket(@Body SyncBasketRequest syncBasketRequest,
                                                                @Path("basketCode") String basketCode);

    @POST("v2/basket/{basketCode}")
    Single<Result<SnappFoodResponse<BasketState>>> createBasket(@Body SyncBasketRequest syncBasketRequest,
                                                                @Path("basketCode") String basketCode);

    /**
     * Sends no body; the response data is left untyped.
     */
    @DELETE("v2/basket/{basketCode}")
    Single<Result<SnappFoodResponse<Object>>> deleteBasket(@Path("basketCode") String basketCode);

    /**
     * Both delivery-feedback calls return untyped data, so callers can rely only on the envelope's
     * status and message.
     */
    @FormUrlEncoded
    @POST("v1/order/setCustomerDeliveredAt")
    Single<Result<SnappFoodResponse<Object>>> foodIsDelivered(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("v1/order/setDelayedOrder")
    Single<Result<SnappFoodResponse<Object>>> foodIsNotDelivered(@FieldMap Map<String, String> data);

    /**
     * Data comes back as a raw JsonObject, so callers read its fields themselves.
     */
    @FormUrlEncoded
    @POST("v1/order/new")
    Single<Result<SnappFoodResponse<JsonObject>>> createOrder(@FieldMap Map<String, String> data);

    /**
     * The two payment calls and the bank list use the same form-POST convention as the other POST
     * endpoints.
     */
    @FormUrlEncoded
    @POST("v1/ap/setUser")
    Single<Result<SnappFoodResponse<RegisterAsanPardakhtUser>>> registerAPUser(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("v1/ap/getPaymentResult")
    Single<Result<SnappFoodResponse<CashPayable>>> settleAPPayment(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("v1/order/banks")
    Single<Result<SnappFoodResponse<Banks>>> getBanks(@FieldMap Map<String, String> data);

}
