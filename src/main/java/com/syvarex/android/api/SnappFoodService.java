/*
 * Declares Retrofit endpoints; Retrofit builds the implementation at runtime from these
 * annotations, so nothing here runs by itself. Every method takes a string map, or for
 * fetchMainPageProducts a url, and sends it as query or form fields. Each reply is typed as a
 * SnappFoodResponse around the model class in its signature, so changing that class changes how
 * Gson reads the reply. For both @QueryMap and @FieldMap, Retrofit rejects a map holding a null
 * key or value, so callers must fill every entry they put.
 */
package com.syvarex.android.api;

import androidx.lifecycle.LiveData;

import com.syvarex.android.api.response.CheckJiringResult;
import com.syvarex.android.api.response.CheckPhoneNumberRegistered;
import com.syvarex.android.api.response.EditProfile;
import com.syvarex.android.api.response.FavoriteRestaurants;
import com.syvarex.android.api.response.GetImageSliders;
import com.syvarex.android.api.response.GetRestaurantFilterTypes;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.api.response.IncreaseCredit;
import com.syvarex.android.api.response.JiringToken;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.api.response.ProductSearch;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.api.response.ReordersResponse;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.api.response.SearchAutoComplete;
import com.syvarex.android.api.response.SetPassword;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.api.response.SuperMarketProductSearch;
import com.syvarex.android.api.response.UserOrderDescription;
import com.syvarex.android.api.response.VendorSearch;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.model.MainPageItemProductCollection;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The LiveData flavour of the main API (built in AppModule with LiveDataCallAdapterFactory). Each
 * call yields a LiveData that runs the request when first observed and then holds one ApiResponse.
 * Paths are the ApiConstants ones, relative to the mobile base URL. Reads are GET with the
 * parameters in the query; changes are form-encoded POSTs.
 */
public interface SnappFoodService {

    //region user and account

    @FormUrlEncoded
    @POST(ApiConstants.API_LOGIN_WITH_NO_PASS)
    LiveData<ApiResponse<SnappFoodResponse<CheckPhoneNumberRegistered>>> checkPhoneNumberRegistered(@FieldMap Map<String, String> data);

    /**
     * Same LoginUser reply shape as loginWithPass, so one handler can read both; only the endpoint
     * and the fields the caller puts differ.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_LOGIN_WITH_TOKEN)
    LiveData<ApiResponse<SnappFoodResponse<LoginUser>>> loginWithToken(@FieldMap Map<String, String> data);

    /**
     * Being a form-encoded POST, the map's entries travel in the request body rather than in the
     * URL.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_LOGIN_WITH_PASS)
    LiveData<ApiResponse<SnappFoodResponse<LoginUser>>> loginWithPass(@FieldMap Map<String, String> data);

    /**
     * One endpoint for all three steps (send code, verify code, set new password); the fields that
     * are filled in tell the steps apart.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_FORGET_PASS)
    LiveData<ApiResponse<SnappFoodResponse<ResetPassword>>> forgetPassword(@FieldMap Map<String, String> data);

    /**
     * Typed as SetPassword, a different class from the ResetPassword that forgetPassword returns,
     * so the two replies are parsed separately.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_CHANGE_PASSWORD)
    LiveData<ApiResponse<SnappFoodResponse<SetPassword>>> changePassword(@FieldMap Map<String, String> data);

    /**
     * Object as the data type means Gson builds untyped maps and lists for the data part; no model
     * class describes it.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERIFY_MOBILE)
    LiveData<ApiResponse<SnappFoodResponse<Object>>> verifyPhone(@FieldMap Map<String, String> data);

    /**
     * Untyped data part, as in verifyPhone.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_MOBILE_TOKEN_SEND)
    LiveData<ApiResponse<SnappFoodResponse<Object>>> mobileTokenRequest(@FieldMap Map<String, String> data);

    /**
     * A GET, so every entry of the map ends up URL-encoded in the query string of the request URL.
     */
    @GET(ApiConstants.API_GET_PROFILE)
    LiveData<ApiResponse<SnappFoodResponse<Profile>>> getUserInfo(@QueryMap Map<String, String> data);

    /**
     * The reply is EditProfile, a separate class from the Profile that getUserInfo returns, so
     * fields read after an edit come from that class.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_EDIT_PROFILE)
    LiveData<ApiResponse<SnappFoodResponse<EditProfile>>> editProfile(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST(ApiConstants.API_INCREASE_CREDIT)
    LiveData<ApiResponse<SnappFoodResponse<IncreaseCredit>>> increaseCredit(@FieldMap Map<String, String> data);

    @GET(ApiConstants.API_GET_FAVORITE_RESTAURANTS)
    LiveData<ApiResponse<SnappFoodResponse<FavoriteRestaurants>>> getFavoriteRestaurants(@QueryMap Map<String, String> data);

    @GET(ApiConstants.API_GET_USER_REVIEWS)
    LiveData<ApiResponse<SnappFoodResponse<GetUserReviews>>> getUserReviews(@QueryMap Map<String, String> data);

    /**
     * Untyped data part, as in verifyPhone.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_USER_DELETE_REVIEW)
    LiveData<ApiResponse<SnappFoodResponse<Object>>> deleteUserReview(@FieldMap Map<String, String> data);

    /**
     * Untyped data part, as in verifyPhone.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_BEEN_HERE)
    LiveData<ApiResponse<SnappFoodResponse<Object>>> setBeenHere(@FieldMap Map<String, String> data);

    //endregion

    //region home and search

    @GET(ApiConstants.GET_IMAGE_SLIDERS)
    LiveData<ApiResponse<SnappFoodResponse<GetImageSliders>>> getImageSliders(@QueryMap Map<String, String> data);

    /**
     * The url comes from the server (a product collection's url); it may be absolute or relative
     * to the base URL.
     */
    @GET
    LiveData<ApiResponse<SnappFoodResponse<MainPageItemProductCollection.MainPageItemProductCollectionData>>> fetchMainPageProducts(@Url String url);

    @GET(ApiConstants.API_VENDOR_SEARCH)
    LiveData<ApiResponse<SnappFoodResponse<VendorSearch>>> searchVendors(@QueryMap Map<String, String> data);

    /**
     * Despite its name, this hits the auto-complete path and yields SearchAutoComplete, not the
     * VendorSearch that searchVendors returns.
     */
    @GET(ApiConstants.GET_SEARCH_AUTO_COMPLETE)
    LiveData<ApiResponse<SnappFoodResponse<SearchAutoComplete>>> getQuickSearchVendors(@QueryMap Map<String, String> data);

    /**
     * ProductSearch here and SuperMarketProductSearch in searchSuperMarketMenu are different
     * classes, so results of the two searches are not interchangeable.
     */
    @GET(ApiConstants.API_PRODUCT_SEARCH)
    LiveData<ApiResponse<SnappFoodResponse<ProductSearch>>> searchProducts(@QueryMap Map<String, String> data);

    @GET(ApiConstants.API_GET_RESTAURANT_FILTERS)
    LiveData<ApiResponse<SnappFoodResponse<GetRestaurantFilterTypes>>> getFilterTypes(@QueryMap Map<String, String> data);

    //endregion

    //region vendors

    @GET(ApiConstants.API_GET_RESTAURANTS_COMMENT)
    LiveData<ApiResponse<SnappFoodResponse<RestaurantComments>>> getUserComments(@QueryMap Map<String, String> data);

    /**
     * Untyped data part, as in verifyPhone.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_ADD_COMMENT_FOR_RESTAURANT)
    LiveData<ApiResponse<SnappFoodResponse<Object>>> addCommentForRestaurant(@FieldMap Map<String, String> data);

    @GET(ApiConstants.GET_USER_IMAGES)
    LiveData<ApiResponse<SnappFoodResponse<VendorUserImages>>> getUserImages(@QueryMap Map<String, String> data);

    /**
     * Untyped data part, as in verifyPhone.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_INTRODUCE_RESTAURANT)
    LiveData<ApiResponse<SnappFoodResponse<Object>>> introduceVendor(@FieldMap Map<String, String> data);

    @GET(ApiConstants.API_SUPER_MARKET_MENU_SEARCH)
    LiveData<ApiResponse<SnappFoodResponse<SuperMarketProductSearch>>> searchSuperMarketMenu(@QueryMap Map<String, String> data);

    //endregion

    //region orders and payment

    @GET(ApiConstants.API_GET_ORDER_HISTORY)
    LiveData<ApiResponse<SnappFoodResponse<OrdersHistory>>> getOrderHistory(@QueryMap Map<String, String> data);

    /**
     * Parsed as ReordersResponse, not OrdersHistory, even though both calls read past orders'
     * endpoints.
     */
    @GET(ApiConstants.API_GET_REORDER)
    LiveData<ApiResponse<SnappFoodResponse<ReordersResponse>>> getReorder(@QueryMap Map<String, String> data);

    /**
     * A POST, because products carries the whole basket as JSON.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_GET_ORDER_DESCRIPTION)
    LiveData<ApiResponse<SnappFoodResponse<UserOrderDescription>>> getUserOrderDescriptions(@FieldMap Map<String, String> data);

    /**
     * Returns a JiringToken; checkJiringStatus then asks about the same payment through its own
     * endpoint and reply class.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_JIRING_TOKEN)
    LiveData<ApiResponse<SnappFoodResponse<JiringToken>>> getJiringToken(@FieldMap Map<String, String> data);

    /**
     * Each call returns a new LiveData and so sends a new request, which lets a caller ask again
     * for the status.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_CHECK_JIRING)
    LiveData<ApiResponse<SnappFoodResponse<CheckJiringResult>>> checkJiringStatus(@FieldMap Map<String, String> data);

    //endregion
}
