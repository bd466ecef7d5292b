/*
 * Exposes the app's user-account operations as network requests whose results reach callers as
 * LiveData or as RxJava Observables. These cover registration, the login flows, password and
 * profile changes, credit, orders, reviews, startup status and image upload. Each operation builds
 * an anonymous request object: createCall issues the service call, saveCallResult stores any
 * lasting side effect, and loadData turns the server payload into what the caller receives. Shared
 * state lives in UserManager (current user, tokens, popup, client features), in OAuthRepository
 * (server clock offset) and in static fields on MyApplication. At startup getInitialStatus applies
 * a partial configuration and then chains getLatestVersion, which applies the full configuration
 * and either refreshes the profile or logs the user out locally.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.LiveDataNetworkRequest;
import com.syvarex.android.api.NetworkMediaRequest;
import com.syvarex.android.api.ProgressResource;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaSingleNetworkBoundRequest;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.SnappFoodMediaService;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.BeenHereRequest;
import com.syvarex.android.api.requests.ChangePasswordRequest;
import com.syvarex.android.api.requests.DeleteUserReviewRequest;
import com.syvarex.android.api.requests.EditProfileRequest;
import com.syvarex.android.api.requests.FavoriteRestaurantsRequest;
import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.requests.GetCreditRequest;
import com.syvarex.android.api.requests.GetProfileRequest;
import com.syvarex.android.api.requests.GetUserReviewRequest;
import com.syvarex.android.api.requests.IncreaseCreditRequest;
import com.syvarex.android.api.requests.LatestVersionRequest;
import com.syvarex.android.api.requests.LogOutRequest;
import com.syvarex.android.api.requests.LoginWithNoPassRequest;
import com.syvarex.android.api.requests.LoginWithPassRequest;
import com.syvarex.android.api.requests.LoginWithTokenRequest;
import com.syvarex.android.api.requests.MobileTokenRequest;
import com.syvarex.android.api.requests.OrdersHistoryRequest;
import com.syvarex.android.api.requests.RegisterWithOptionalPassRequest;
import com.syvarex.android.api.requests.VerifyMobileRequest;
import com.syvarex.android.api.response.CheckPhoneNumberRegistered;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.api.response.EditProfile;
import com.syvarex.android.api.response.FavoriteRestaurants;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.api.response.IncreaseCredit;
import com.syvarex.android.api.response.InitialStatus;
import com.syvarex.android.api.response.LatestVersion;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.api.response.ReordersResponse;
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.api.response.SetPassword;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.LatestVersionModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import ir.snappfood.keplertracker.SAnalytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

/**
 * One instance is shared app-wide, so every caller works against the same UserManager and order
 * state held in the injected fields below.
 */
@Singleton
public class UserRepository {

    /**
     * Needed only by uploadImage, which hands it to NetworkMediaRequest to read the picked image
     * Uri.
     */
    public final Application application;
    /**
     * Backs the LiveData-returning methods, whose createCall must return LiveData of ApiResponse.
     */
    public final SnappFoodService snappFoodService;
    /**
     * Multipart endpoint used only by uploadImage.
     */
    public final SnappFoodMediaService mediaService;
    /**
     * Backs the Observable-returning methods, whose createCall must return a Single of a Retrofit
     * Result.
     */
    public final RxjavaSnappFoodService rxjavaService;
    /**
     * Passed to every request object; getLatestVersion and getInitialStatus also use its
     * main-thread executor to post local logouts.
     */
    public final AppExecutors appExecutors;
    /**
     * Cleared on logout so order data from one account does not carry over to the next.
     */
    public final ObservableOrderManager orderManager;
    /**
     * Receives the difference between server time and device time reported by the startup
     * endpoints.
     */
    public final OAuthRepository oAuthRepository;
    /**
     * Holds the logged-in user, tokens and server-driven flags; most saveCallResult hooks write
     * into it.
     */
    public final UserManager userManager;
    public final AnalyticsHelper analyticsHelper;


    /**
     * Dependencies are supplied by the injection graph; the constructor only stores them.
     */
    @Inject
    public UserRepository(Application application,
                          SnappFoodService snappFoodService,
                          SnappFoodMediaService mediaService,
                          RxjavaSnappFoodService rxjavaService,
                          ObservableOrderManager orderManager,
                          OAuthRepository oAuthRepository,
                          AppExecutors appExecutors,
                          UserManager userManager,
                          AnalyticsHelper analyticsHelper) {

        this.application = application;
        this.snappFoodService = snappFoodService;
        this.mediaService = mediaService;
        this.rxjavaService = rxjavaService;
        this.appExecutors = appExecutors;
        this.orderManager = orderManager;
        this.userManager = userManager;
        this.oAuthRepository = oAuthRepository;
        this.analyticsHelper = analyticsHelper;
    }

    //region login , register ...

    public Observable<Resource<LoginUser>> register(RegisterWithOptionalPassRequest request) {
        // start() is called before asObservable(), so the request is kicked off here rather than
        // left for a subscriber to trigger.
        return new RxjavaNetworkRequest<LoginUser, LoginUser>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<LoginUser>>> createCall() {
                // The request object builds its own parameter map, including location, so the
                // caller only fills in the registration fields.
                return rxjavaService.register(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<LoginUser> loadData(@NonNull LoginUser item) {
                // The Rx variant of loadData must return a full Resource, so the payload is
                // wrapped as a success here.
                return Resource.success(item);
            }

            @Override
            public void saveCallResult(@NonNull LoginUser item) {
                // A successful registration logs the user in at once, storing the user, VIP
                // discount plans, nested JWT and token result together.
                userManager.login(item.getUser(), item.getVipDiscountPlans(), item.getNested_jwt(), item.getTokenResult(), analyticsHelper);
            }
        }.start().asObservable();
    }


    /**
     * Only reports the server's answer to a credit top-up; the stored credit in UserManager is not
     * changed here, so callers wanting the new balance must call getCredit.
     */
    public LiveData<Resource<IncreaseCredit>> increaseCredit(final Integer amount) {
        return new LiveDataNetworkRequest<IncreaseCredit, IncreaseCredit>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<IncreaseCredit>>> createCall() {
                // Integer amount is boxed; it is handed straight to IncreaseCreditRequest with no
                // range check in this method.
                return snappFoodService.increaseCredit(new IncreaseCreditRequest(amount).getParametersWithLocation());
            }

            @NonNull
            @Override
            public IncreaseCredit loadData(@NonNull IncreaseCredit item) {
                return item;
            }

            // Nothing is persisted for a top-up request.
            @Override
            public void saveCallResult(@NonNull IncreaseCredit item) {
            }
        }.asLiveData();
    }

    /**
     * Password login; on success the session is stored the same way as after register.
     */
    public LiveData<Resource<LoginUser>> login(LoginWithPassRequest request) {
        return new LiveDataNetworkRequest<LoginUser, LoginUser>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<LoginUser>>> createCall() {
                return snappFoodService.loginWithPass(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull LoginUser item) {
                // Stores the full session so later requests can use the new tokens.
                userManager.login(item.getUser(), item.getVipDiscountPlans(), item.getNested_jwt(), item.getTokenResult(), analyticsHelper);

            }

            @NonNull
            @Override
            public LoginUser loadData(@NonNull LoginUser item) {
                return item;
            }
        }.asLiveData();
    }

    /**
     * Same flow as login but authenticates with a one-time token instead of a password.
     */
    public LiveData<Resource<LoginUser>> loginWithToken(LoginWithTokenRequest request) {
        return new LiveDataNetworkRequest<LoginUser, LoginUser>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<LoginUser>>> createCall() {
                return snappFoodService.loginWithToken(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull LoginUser item) {
                // Session is stored identically to password login, so both paths leave UserManager
                // in the same shape.
                userManager.login(item.getUser(), item.getVipDiscountPlans(), item.getNested_jwt(), item.getTokenResult(),analyticsHelper);

            }

            @NonNull
            @Override
            public LoginUser loadData(@NonNull LoginUser item) {
                return item;
            }
        }.asLiveData();
    }


    /**
     * The caller sees the SetPassword payload typed as Object, so it can only check for success,
     * not read fields without a cast.
     */
    public LiveData<Resource<Object>> changePassword(ChangePasswordRequest request) {
        return new LiveDataNetworkRequest<Object, SetPassword>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<SetPassword>>> createCall() {
                return snappFoodService.changePassword(request.getParametersWithLocation());
            }

            // Token storage is done in loadData below instead of here.
            @Override
            public void saveCallResult(@NonNull SetPassword item) {
            }

            @NonNull
            @Override
            public Object loadData(@NonNull SetPassword item) {

                // The server may rotate tokens after a password change; a missing token result
                // leaves the stored tokens untouched.
                if(item.getTokenResult() != null) {
                    // Each token is replaced only if it is a valid string, so a response carrying
                    // a new access token but a blank refresh token updates just the access token
                    // and keeps the old refresh token.
                    if(ValidatorHelper.isValidString(item.getTokenResult().getToken()))
                        userManager.setOAuthToken(item.getTokenResult().getToken());
                    if(ValidatorHelper.isValidString(item.getTokenResult().getRefreshToken()))
                        userManager.setRefreshOAuthToken(item.getTokenResult().getRefreshToken());
                }


                return item;
            }
        }.asLiveData();
    }

    /**
     * Completes the forgot-password flow; unlike resendToken and verifyAuthenticationCode, which
     * hit the same endpoint, only this one logs the user in.
     */
    public LiveData<Resource<ResetPassword>> resetPassword(ForgetPasswordRequest request) {
        return new LiveDataNetworkRequest<ResetPassword, ResetPassword>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<ResetPassword>>> createCall() {
                return snappFoodService.forgetPassword(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull ResetPassword item) {
                // An analytics event is recorded before the session is stored.
                analyticsHelper.setEvent("forget password", "set password");
                // The reset response carries a full session, so it is stored exactly like a login.
                userManager.login(item.getUser(), item.getVipDiscountPlans(), item.getNested_jwt(), item.getTokenResult(), analyticsHelper);
            }

            @NonNull
            @Override
            public ResetPassword loadData(@NonNull ResetPassword item) {
                return item;
            }
        }.asLiveData();
    }

    /**
     * Calls the same forgetPassword endpoint as resetPassword but discards the payload, so nothing
     * about the session changes.
     */
    public LiveData<Resource<ResendToken>> resendToken(ForgetPasswordRequest request) {
        return new LiveDataNetworkRequest<ResendToken, ResetPassword>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<ResetPassword>>> createCall() {
                return snappFoodService.forgetPassword(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull ResetPassword item) {
            }

            @NonNull
            @Override
            public ResendToken loadData(@NonNull ResetPassword item) {
                // A fresh, empty ResendToken is returned on any success, so callers only learn
                // that the code was re-sent.
                return new ResendToken();
            }
        }.asLiveData();
    }

    /**
     * Logs out locally first and then tells the server, so the app is signed out even if the
     * network call fails.
     */
    public void logout() {

        // Passes true here, whereas the startup checks below pass false when the server says the
        // user is not logged in.
        userManager.logout(true);

        // null is passed as the argument to clearOrderData.
        orderManager.clearOrderData(null);

        // The request object is started but not returned, so the caller never sees the server's
        // answer to the logout.
        new RxjavaNetworkRequest<Boolean, Void>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<Void>>> createCall() {
                return rxjavaService.logout(new LogOutRequest().getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Boolean> loadData(@NonNull Void item) {
                // The logout endpoint has a Void payload, so success is reported as a constant
                // true.
                return Resource.success(true);
            }

            @Override
            public void saveCallResult(@NonNull Void item) {
            }
        }.start();
    }

    /**
     * Reuses LoginWithNoPassRequest as the carrier for the phone number; the result tells the UI
     * whether to show a login or a registration step.
     */
    public LiveData<Resource<CheckPhoneNumberRegistered>> checkPhoneNumberRegistered(@NonNull String phoneNumber) {
        return new LiveDataNetworkRequest<CheckPhoneNumberRegistered, CheckPhoneNumberRegistered>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<CheckPhoneNumberRegistered>>> createCall() {
                return snappFoodService.checkPhoneNumberRegistered(new LoginWithNoPassRequest(phoneNumber).getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull CheckPhoneNumberRegistered item) {
            }

            @NonNull
            @Override
            public CheckPhoneNumberRegistered loadData(@NonNull CheckPhoneNumberRegistered item) {
                return item;
            }
        }.asLiveData();
    }

    /**
     * Same endpoint as resetPassword and resendToken; it returns the payload to the caller but
     * stores no session, so the code can be checked before the user commits.
     */
    public LiveData<Resource<ResetPassword>> verifyAuthenticationCode(ForgetPasswordRequest request) {
        return new LiveDataNetworkRequest<ResetPassword, ResetPassword>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<ResetPassword>>> createCall() {
                return snappFoodService.forgetPassword(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull ResetPassword item) {
            }

            @NonNull
            @Override
            public ResetPassword loadData(@NonNull ResetPassword item) {
                return item;
            }
        }.asLiveData();
    }

    //endregion

    //region get , send info

    public LiveData<Resource<Profile>> getUserProfile() {
        // Fetches the profile for LiveData consumers; the Rx counterpart is fetchProfile.
        return new LiveDataNetworkRequest<Profile, Profile>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<Profile>>> createCall() {
                return snappFoodService.getUserInfo(new GetProfileRequest().getParametersWithLocation());
            }

            // The user update is done in loadData instead of here.
            @Override
            public void saveCallResult(@NonNull Profile item) {

            }

            @NonNull
            @Override
            public Profile loadData(@NonNull Profile item) {
                // Builds from the current stored user, so fields not set here, such as credit and
                // username, keep their values; userManager.getUser() must return a user object or
                // this line throws.
                userManager.setUser(userManager.getUser().newBuilder()
                        .setVipDiscountPlans(item.getVipDiscountPlans())
                        .setUser(item.getUser())
                        .build());

                return item;
            }
        }.asLiveData();
    }

    /**
     * Rx version of getUserProfile; the startup checks call it and ignore the returned Observable,
     * relying on start() having been called inside.
     */
    public final Observable<Resource<Profile>> fetchProfile() {
        return new RxjavaNetworkRequest<Profile, Profile>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<Profile>>> createCall() {
                return rxjavaService.getUserInfo(new GetProfileRequest().getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Profile> loadData(@NonNull Profile item) {
                return Resource.success(item);
            }

            @Override
            public void saveCallResult(@NonNull Profile item) {
                // Copies the current user and overwrites only the VIP plans and user details,
                // which keeps the cached credit intact.
                userManager.setUser(userManager.getUser().newBuilder()
                        .setVipDiscountPlans(item.getVipDiscountPlans())
                        .setUser(item.getUser())
                        .build());
            }
        }.start().asObservable();
    }

    /**
     * Sends the edited names and email; the stored user is not updated here, so screens showing
     * the profile must re-fetch it.
     */
    public LiveData<Resource<EditProfile>> editUserProfile(String firstName, String lastName, String email) {
        return new LiveDataNetworkRequest<EditProfile, EditProfile>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<EditProfile>>> createCall() {
                return snappFoodService.editProfile(new EditProfileRequest(firstName, lastName, email).getParametersWithLocation());
            }

            @NonNull
            @Override
            public EditProfile loadData(@NonNull EditProfile item) {
                return item;
            }

            @Override
            public void saveCallResult(@NonNull EditProfile item) {
            }
        }.asLiveData();
    }

    /**
     * Read-only fetch; nothing is cached locally.
     */
    public LiveData<Resource<FavoriteRestaurants>> getFavoriteRestaurants() {
        return new LiveDataNetworkRequest<FavoriteRestaurants, FavoriteRestaurants>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<FavoriteRestaurants>>> createCall() {
                return snappFoodService.getFavoriteRestaurants(new FavoriteRestaurantsRequest().getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull FavoriteRestaurants item) {
            }

            @NonNull
            @Override
            public FavoriteRestaurants loadData(@NonNull FavoriteRestaurants item) {
                return item;
            }
        }.asLiveData();
    }

    /**
     * pageNumber is passed through to OrdersHistoryRequest unchanged.
     */
    public LiveData<Resource<OrdersHistory>> getOrderHistory(int pageNumber) {
        return new LiveDataNetworkRequest<OrdersHistory, OrdersHistory>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<OrdersHistory>>> createCall() {
                return snappFoodService.getOrderHistory(new OrdersHistoryRequest(pageNumber).getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull OrdersHistory item) {
            }

            @NonNull
            @Override
            public OrdersHistory loadData(@NonNull OrdersHistory item) {
                return item;
            }
        }.asLiveData();
    }

    /**
     * Uses the same paging request type as getOrderHistory but a different endpoint.
     */
    public LiveData<Resource<ReordersResponse>> getReorder(int pageNumber) {
        return new LiveDataNetworkRequest<ReordersResponse, ReordersResponse>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<ReordersResponse>>> createCall() {
                return snappFoodService.getReorder(new OrdersHistoryRequest(pageNumber).getParametersWithLocation());
            }

            @NonNull
            @Override
            public ReordersResponse loadData(@NonNull ReordersResponse item) {
                return item;
            }

            @Override
            public void saveCallResult(@NonNull ReordersResponse item) {
            }
        }.asLiveData();
    }

    /**
     * The verification payload is ignored; any successful response becomes true, and failures
     * arrive through the Resource status instead.
     */
    public LiveData<Resource<Boolean>> verifyMobile(String code, int orderId) {

        return new LiveDataNetworkRequest<Boolean, Object>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<Object>>> createCall() {
                return snappFoodService.verifyPhone(new VerifyMobileRequest(code, orderId).getParametersWithLocation());

            }

            @Override
            public void saveCallResult(@NonNull Object item) {
            }

            @NonNull
            @Override
            public Boolean loadData(@NonNull Object item) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Asks the server to send a verification code to phoneNumber for the given order; as in
     * verifyMobile, a success maps to true.
     */
    public LiveData<Resource<Boolean>> sendMobileToken(String phoneNumber, int orderId) {
        return new LiveDataNetworkRequest<Boolean, Object>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<Object>>> createCall() {
                return snappFoodService.mobileTokenRequest(new MobileTokenRequest(phoneNumber, orderId).getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull Object item) {
            }

            @NonNull
            @Override
            public Boolean loadData(@NonNull Object item) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Uses the network-bound variant, which adds shouldFetch and loadFromDb hooks on top of the
     * plain request.
     */
    public Observable<Resource<Credit>> getCredit() {
        return new RxjavaSingleNetworkBoundRequest<Credit, Credit>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<Credit>>> createCall() {
                // Parameters come only from GetCreditRequest, so the call needs no arguments.
                return rxjavaService.getCredit(new GetCreditRequest().getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull Credit item) {
                // The stored user keeps credit as a String, so the numeric credit is converted;
                // for example, 1500 is stored as "1500".
                userManager.setUser(userManager.getUser().newBuilder()
                        .setCredit(String.valueOf(item.getCredit()))
                        .build());
            }

            @Override
            public boolean shouldFetch(@Nullable Credit data) {
                // The network is queried on every call whatever the cached value holds.
                return true;//always fetches
            }

            @NonNull
            @Override
            public Single<Credit> loadFromDb() {
                // Rebuilds a Credit from the cached string, passing 0 to tryParse as the fallback;
                // "1500" yields 1500.
                return Single.just(new Credit(ValidatorHelper.tryParse(userManager.getUser().getCredit(), 0)));
            }

            @NonNull
            @Override
            public Credit loadData(@NonNull Credit item) {
                return item;
            }
        }.start().asObservable();
    }

    /**
     * The request object is supplied by the caller, who sets its fields.
     */
    public LiveData<Resource<GetUserReviews>> getUserReviews(GetUserReviewRequest request) {
        return new LiveDataNetworkRequest<GetUserReviews, GetUserReviews>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<GetUserReviews>>> createCall() {
                return snappFoodService.getUserReviews(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull GetUserReviews item) {
            }

            @NonNull
            @Override
            public GetUserReviews loadData(@NonNull GetUserReviews item) {
                return item;
            }
        }.asLiveData();
    }

    /**
     * Returns the deleted review's id instead of the server payload, so a list can remove that
     * item without another fetch.
     */
    public LiveData<Resource<Integer>> deleteUserReview(final int reviewId) {
        return new LiveDataNetworkRequest<Integer, Object>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<Object>>> createCall() {
                return snappFoodService.deleteUserReview(new DeleteUserReviewRequest(reviewId).getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull Object item) {
            }

            @NonNull
            @Override
            public Integer loadData(@NonNull Object item) {
                return reviewId;
            }
        }.asLiveData();
    }

    //endregion

    //region trigger

    public LiveData<Resource<Object>> setBeenHere(BeenHereRequest request) {
        // Fire-and-report trigger; the payload is handed back untyped and nothing is stored.
        return new LiveDataNetworkRequest<Object, Object>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<Object>>> createCall() {
                return snappFoodService.setBeenHere(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull Object item) {
            }

            @NonNull
            @Override
            public Object loadData(@NonNull Object item) {
                return item;
            }
        }.asLiveData();
    }

    /**
     * Besides the update check, applies server-driven app configuration; the caller sees only
     * new-update, force-update and message.
     */
    public Observable<Resource<LatestVersionModel>> getLatestVersion() {
        return new RxjavaNetworkRequest<LatestVersionModel, LatestVersion>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<LatestVersion>>> createCall() {
                return rxjavaService.getLoad(new LatestVersionRequest().getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<LatestVersionModel> loadData(@NonNull LatestVersion item) {
                // Keeps only the three update fields; the rest of the response is consumed in
                // saveCallResult.
                return Resource.success(new LatestVersionModel(item.getNew_update(), item.isForce_update(), item.getUpdateMessage()));
            }

            @Override
            public void saveCallResult(@NonNull LatestVersion item) {
                userManager.setCampaign(item.getCampaign());
                // Server time minus device time, for example 1000 minus 990 gives an offset of 10;
                // skipped when no OAuth status is sent.
                if (item.getoAuthStatus() != null)
                    oAuthRepository.setTimeDiff(item.getoAuthStatus().getTime() - ApplicationUtility.unixTime());
                // These are static fields on MyApplication, so the new values apply process-wide
                // from this point on.
                MyApplication.supportPhone = item.getSupport_contact();
                MyApplication.autoCompleteEnable = item.isAutoCompleteEnabled();
                MyApplication.GASampleRate = item.getGASampleRate();
                // Sets the batch count used by the SAnalytics tracker.
                SAnalytics.setBatchCount(item.getKeplerBatchCount());
                MyApplication.showPreOrderAlertCount = item.getPre_order_closed_alarm_count();
                MyApplication.LocationPrecision = item.getLocationPrecision();
                MyApplication.nearVendorCount = item.getNearVendorsCount();
                MyApplication.chatEnabled = item.isChatEnabled();
                MyApplication.SHARE_APP_BODY_MESSAGE = item.getShareAppMessage();
                MyApplication.disableLocalCache = item.isDisableLocalCache();
                MyApplication.PSA_MODE(item.isPSAMode());
                userManager.setClientFeatures(item.getClientFeatures());
                // Only a positive amount replaces the current limit, so a zero or missing value
                // keeps whatever was set before.
                if (item.getMaxAllowedCashAmount() > 0)
                    MyApplication.maxAllowedCashAmount = item.getMaxAllowedCashAmount();

                // Only a valid string replaces the PWA home, so an empty value keeps the previous
                // one.
                if (ValidatorHelper.isValidString(item.getPSAHome())) {
                    MyApplication.PWA_HOME(item.getPSAHome());
                }
                userManager.setDynamicNotification(item.isDynamicNotification());
                //load pop-up
                boolean hasPopUp = item.getHas_pop_up();
                // The flag is always updated, but the popup itself is stored only when hasPopUp is
                // true, so an older popup object can stay in storage while the flag is false.
                userManager.setHasPopUp(hasPopUp);
                if (hasPopUp) {
                    userManager.setPopup(item.getPopup());
                }

                // The session counts as live only if the server agrees and a username is stored
                // locally; if either fails, the local session is dropped.
                if (item.isUserLoggedIn() && ValidatorHelper.isValidString(userManager.getUser().getUsername())) {
                    // Refreshes the stored profile in the background; the returned Observable is
                    // not kept.
                    fetchProfile();
                    // The numeric user id is turned into a String by concatenating it with an
                    // empty string.
                    SAnalytics.login(userManager.getUser().getUserId() + "");
                } else
                    appExecutors.mainThread().execute(() -> {
                        userManager.logout(false);
                    });
            }
        }.start().asObservable();
    }

    /**
     * Lighter startup probe that applies a partial configuration and then chains getLatestVersion
     * for the rest.
     */
    public Observable<Resource<LatestVersionModel>> getInitialStatus() {
        return new RxjavaNetworkRequest<LatestVersionModel, InitialStatus>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<InitialStatus>>> createCall() {
                return rxjavaService.getInitialStatus(new LatestVersionRequest().getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<LatestVersionModel> loadData(@NonNull InitialStatus item) {
                // Produces the same model as getLatestVersion, so callers can treat both responses
                // alike.
                return Resource.success(new LatestVersionModel(item.getNew_update(), item.getForced_update(), item.getUpdateMessage()));
            }

            @Override
            public void saveCallResult(@NonNull InitialStatus item) {

                // Same offset rule as in getLatestVersion: server time minus device time.
                if(item.getOAuthStatus() != null)
                    oAuthRepository.setTimeDiff(item.getOAuthStatus().getTime() - ApplicationUtility.unixTime());

                MyApplication.PSA_MODE(item.getPSAMode());

                if (ValidatorHelper.isValidString(item.getPSAHome())) {
                    MyApplication.PWA_HOME(item.getPSAHome());
                }

                // Same session rule as in getLatestVersion; both checks run on every startup.
                if (item.isUserLoggedIn() && ValidatorHelper.isValidString(userManager.getUser().getUsername())) {
                    fetchProfile();
                    SAnalytics.login(userManager.getUser().getUserId() + "");
                } else
                    appExecutors.mainThread().execute(() -> userManager.logout(false));

                // Subscribing starts the full configuration request; its result is ignored here,
                // since all its effects happen in its own saveCallResult.
                getLatestVersion().subscribe();

            }

            @NonNull
            @Override
            public Resource<LatestVersionModel> loadErrorData(@Nullable InitialStatus response, String message, int responseCode) {

                // Server errors (status 500 or above) are turned into a fixed InitialStatus so
                // startup can go on; 4xx and other errors go to the default handling.
                if(responseCode >= 500) {

                    //on server errors fall back to a fixed status
                    final InitialStatus maintenanceError = new InitialStatus(false, false, false, true, null, "", null);
                    // The fallback goes through the normal save path, so it still runs the session
                    // check and chains getLatestVersion.
                    saveCallResult(maintenanceError);
                    // The caller therefore receives a success Resource built from the fallback
                    // instead of an error; for example, a 503 becomes a success.
                    return loadData(maintenanceError);
                }

                return super.loadErrorData(response, message, responseCode);
            }
        }.start().asObservable();
    }

    //endregion

    public LiveData<ProgressResource<Object>> uploadImage(String source,@NonNull Uri imageUri, String description, int orderId, int productVariationId, String vendorId) {
        // Any exception while building the request is caught; the method then returns null, so
        // callers must handle a null LiveData.
        try {
            // The Uri and Application are handed to NetworkMediaRequest, which produces the file
            // body passed to createCall.
            return new NetworkMediaRequest<Object, Object>(application, appExecutors,imageUri) {
                @NonNull
                @Override
                public LiveData<ApiResponse<SnappFoodResponse<Object>>> createCall(@NonNull RequestBody fileBody) {
                    // The file name gets the current time in milliseconds appended, so each upload
                    // is named distinctly.
                    MultipartBody.Part picture = MultipartBody.Part.createFormData("image", "upload" + System.currentTimeMillis(), fileBody);
                    Map<String, RequestBody> params = new HashMap<>();
                    // The multipart "source" part is always the literal ANDROID; the method's
                    // source argument is passed separately to uploadImage below.
                    params.put("source", RequestBody.create(null, "ANDROID"));
                    params.put("description", RequestBody.create(null, description));
                    // Optional ids are sent only when positive, so an orderId of 0 leaves the
                    // orderId part out entirely.
                    if (orderId > 0)
                        params.put("orderId", RequestBody.create(null, "" + orderId));
                    if (productVariationId > 0)
                        params.put("productVariationId", RequestBody.create(null, "" + productVariationId));
                    // vendorId is sent only when it is a valid string.
                    if (ValidatorHelper.isValidString(vendorId))
                        params.put("vendorId", RequestBody.create(null, vendorId));

                    return mediaService.uploadImage(source, picture, params);
                }

                @NonNull
                @Override
                public Object loadData(@NonNull Object item) {
                    return item;
                }

                @Override
                public void saveCallResult(@NonNull Object item) {
                }
            }.asLiveData();
        }catch (Exception ex) {
            // The log call carries an empty message and does not pass the exception, so its
            // details are not logged.
            Timber.e("");
        }
        return null;
    }
}
