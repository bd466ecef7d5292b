/*
 * Wraps order-related server calls as request objects, each of which says what call to make and
 * how to turn the response body into a Resource. The calls cover order submission, basket create,
 * update and delete, delivery feedback, active orders, banks, coupons, suggested descriptions and
 * Jiring checks and tokens. Most methods build an anonymous RxjavaNetworkRequest over
 * rxjavaSnappFoodService, start it and return its Observable. The two Jiring methods instead use a
 * LiveDataNetworkRequest over snappFoodService and return LiveData. Only getBanksFromServer stores
 * data, and syncBasket can answer certain failures with a locally assembled basket state.
 */
package com.syvarex.android.repository;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.LiveDataNetworkRequest;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.FoodIsDeliveryRequest;
import com.syvarex.android.api.requests.GetActiveOrdersRequest;
import com.syvarex.android.api.requests.GetBanksRequest;
import com.syvarex.android.api.requests.GetCouponsRequest;
import com.syvarex.android.api.requests.JiringCheckRequest;
import com.syvarex.android.api.requests.JiringTokenRequest;
import com.syvarex.android.api.requests.NewOrderRequest;
import com.syvarex.android.api.requests.SyncBasketRequest;
import com.syvarex.android.api.response.BankPayable;
import com.syvarex.android.api.response.Banks;
import com.syvarex.android.api.response.CashPayable;
import com.syvarex.android.api.response.CheckJiringResult;
import com.syvarex.android.api.response.DescriptionSuggested;
import com.syvarex.android.api.response.GetActiveOrders;
import com.syvarex.android.api.response.GetCoupons;
import com.syvarex.android.api.response.JiringPayable;
import com.syvarex.android.api.response.JiringToken;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.OrderInvoice;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.SetVoucherActionModel;
import com.syvarex.android.observable.ObservableOrderManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava2.Result;

@Singleton
public class OrderRepository {

    /**
     * Read only in submitOrder, where it supplies the base URL for a BankPayable.
     */
    public final SharedPreferences sharedPreferences;
    public final RxjavaSnappFoodService rxjavaSnappFoodService;
    public final AppExecutors appExecutors;
    /**
     * Used only by the two Jiring methods; every other call goes through rxjavaSnappFoodService.
     */
    public final SnappFoodService snappFoodService;
    public final Application application;
    public final UserManager userManager;
    /**
     * Reassigned on every getBanksFromServer call, so it refers only to the most recently built
     * banks request.
     */
    public RxjavaNetworkRequest<Banks, Banks> banksRequest;
    /**
     * Read only in the syncBasket error fallback, where its current value supplies the coupon
     * list; a null value or empty data leaves that list empty.
     */
    public final BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager;
    public final AnalyticsHelper analyticsHelper;

    @Inject
    public OrderRepository(SharedPreferences sharedPreferences, RxjavaSnappFoodService rxjavaSnappFoodService,
                           AppExecutors appExecutors, SnappFoodService snappFoodService, Application application, UserManager userManager, BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager, AnalyticsHelper analyticsHelper) {
        this.sharedPreferences = sharedPreferences;
        this.rxjavaSnappFoodService = rxjavaSnappFoodService;
        this.appExecutors = appExecutors;
        this.application = application;
        this.snappFoodService = snappFoodService;
        this.userManager = userManager;
        this.couponManager = couponManager;
        this.analyticsHelper = analyticsHelper;
    }

    /**
     * The url goes to the service unchanged, nothing is stored, and the server's list becomes the
     * success payload as-is.
     */
    public Observable<Resource<List<DescriptionSuggested>>> getSuggestedDescription(String url) {
        return new RxjavaNetworkRequest<List<DescriptionSuggested>, List<DescriptionSuggested>>(appExecutors) {

            @NonNull
            @Override
            public Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<List<DescriptionSuggested>>>> createCall() {
                return rxjavaSnappFoodService.getSuggestedDescription(url);

            }

            @Override
            public void saveCallResult(@NonNull List<DescriptionSuggested> results) {
            }


            @NonNull
            @Override
            public Resource<List<DescriptionSuggested>> loadData(@NonNull List<DescriptionSuggested> descriptionSuggested) {
                return Resource.success(descriptionSuggested);
            }
        }.start().asObservable();
    }

    @SuppressLint("MissingPermission")
    public Observable<Resource<Payable>> submitOrder(final NewOrderRequest newOrderRequest) {
        return new RxjavaNetworkRequest<Payable, JsonObject>(appExecutors) {

            @NonNull
            @Override
            public Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<JsonObject>>> createCall() {
                return rxjavaSnappFoodService.createOrder(newOrderRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Payable> loadData(@NonNull JsonObject response) {
                try {
                    // The request's payment type only sets the default, because an isOnlineOrder
                    // flag in the response wins whenever it is present. For example, an
                    // online-type request whose response carries isOnlineOrder false is handled as
                    // a cash order.
                    boolean isOnlineOrder = OrderInfo.PAYMENT_TYPE_ONLINE.equals(newOrderRequest.getPaymentType());
                    if (response.has("isOnlineOrder")) {
                        isOnlineOrder = response.getAsJsonPrimitive("isOnlineOrder").getAsBoolean();
                    }
                    if (isOnlineOrder) {
                        // The request must carry a non-null bank code for online orders, because
                        // switching on a null String throws, and the outer catch then reports the
                        // generic server error.
                        switch (newOrderRequest.getBankCode()) {
                            case "jiring":
                                // If paymentCode is absent, getAsJsonPrimitive returns null and
                                // getAsString throws, which lands in the outer catch rather than a
                                // bank-specific error.
                                return Resource.success(new JiringPayable(response.getAsJsonPrimitive("paymentCode").getAsString()));
                            default:
                                // Only the bank branch has its own catch, so a missing or
                                // malformed url reports errorConnectingToBank as a resource id.
                                // Failures elsewhere report errorConnectingServer as an already
                                // resolved string.
                                try {
                                    return Resource.success(new BankPayable(ApiConstants.getBaseURL(sharedPreferences), response.getAsJsonPrimitive("url").getAsString()));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    return Resource.error(R.string.errorConnectingToBank, null);
                                }
                        }
                    } else {
                        // Gson fills matching CashPayable fields from the response object, and the
                        // next line overwrites the payment type with the one from the request.
                        CashPayable cashPayable = new Gson().fromJson(response, CashPayable.class);
                        cashPayable.setPaymentType(newOrderRequest.getPaymentType());
                        return Resource.success(cashPayable);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    return Resource.error(application.getString(R.string.errorConnectingServer), null);
                }
            }

            // Nothing from an order submission is persisted locally; the result only flows to the
            // observer.
            @Override
            public void saveCallResult(@NonNull JsonObject item) {
            }
        }.start().asObservable();
    }

    /**
     * Passes the server body, of whatever type, straight through as the success payload; no local
     * basket state is touched here.
     */
    public Observable<Resource<Object>> deleteBasket(String basketId) {
        return new RxjavaNetworkRequest<Object, Object>(appExecutors) {

            @NonNull
            @Override
            public Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<Object>>> createCall() {
                return rxjavaSnappFoodService.deleteBasket(basketId);
            }


            @NonNull
            @Override
            public Resource<Object> loadData(@NonNull Object deleteBasket) {
                return Resource.success(deleteBasket);
            }

            @Override
            public void saveCallResult(@NonNull Object finalBasketState) {

            }
        }.start()
                .asObservable();
    }

    /**
     * Sends the parameters of a FoodIsDeliveryRequest built from foodId. loadData ignores the body
     * and returns success true.
     */
    public Observable<Resource<Boolean>> foodIsDelivered(final int foodId) {
        return new RxjavaNetworkRequest<Boolean, Object>(appExecutors) {

            @NonNull
            @Override
            public Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<Object>>> createCall() {
                return rxjavaSnappFoodService.foodIsDelivered((new FoodIsDeliveryRequest(foodId)).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Boolean> loadData(@NonNull Object deliveryOrderResult) {
                return Resource.success(true);
            }

            @Override
            public void saveCallResult(@NonNull Object finalBasketState) {

            }
        }.start().asObservable();
    }


    /**
     * Builds the same request object as foodIsDelivered but sends it to the not-delivered
     * endpoint, and likewise reports true from loadData.
     */
    public Observable<Resource<Boolean>> foodIsNotDelivered(final int foodId) {
        return new RxjavaNetworkRequest<Boolean, Object>(appExecutors) {

            @NonNull
            @Override
            public Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<Object>>> createCall() {
                return rxjavaSnappFoodService.foodIsNotDelivered((new FoodIsDeliveryRequest(foodId)).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Boolean> loadData(@NonNull Object deliveryOrderResult) {
                return Resource.success(true);
            }

            @Override
            public void saveCallResult(@NonNull Object finalBasketState) {

            }
        }.start().asObservable();
    }

    public Observable<Resource<List<ActiveOrder>>> getActiveOrders() {
        return new RxjavaNetworkRequest<List<ActiveOrder>, GetActiveOrders>(appExecutors) {
            @NonNull
            @Override
            public Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<GetActiveOrders>>> createCall() {
                return rxjavaSnappFoodService.getActiveOrders((new GetActiveOrdersRequest()).getParametersWithLocation());
            }


            @NonNull
            @Override
            public Resource<List<ActiveOrder>> loadData(@NonNull GetActiveOrders getActiveOrders) {
                // Unwraps the list from the GetActiveOrders body, so observers get only the
                // orders.
                return Resource.success(getActiveOrders.getActiveOrders());
            }

            @Override
            public void saveCallResult(@NonNull GetActiveOrders getActiveOrders) {

            }
        }.start().asObservable();
    }

    /**
     * Keeps the built request in banksRequest before starting it. Its saveCallResult is the only
     * place in this class that writes to userManager, and syncBasket's fallback later reads these
     * banks back through userManager.getBanks.
     */
    public Observable<Resource<Banks>> getBanksFromServer() {
        banksRequest = new RxjavaNetworkRequest<Banks, Banks>(appExecutors) {

            @NonNull
            @Override
            public Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<Banks>>> createCall() {
                return rxjavaSnappFoodService.getBanks((new GetBanksRequest()).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Banks> loadData(@NonNull Banks banks) {
                return Resource.success(banks);
            }

            @Override
            public void saveCallResult(@NonNull Banks banks) {
                userManager.setBanks(banks.getBanks());
            }
        };
        return banksRequest.start().asObservable();
    }

    /**
     * Parameter b is attached to the result as its navigate-on-success flag, both on a normal
     * response and in the offline fallback. basketState is the last known state and is used only
     * to recover a voucher code.
     */
    public Observable<Resource<BasketState>> syncBasket(final Basket basket, ObservableOrderManager basketHolder,
                                                        ArrayList<BasketCommand> basketActions, String basketId, boolean b, BasketState basketState) {
        return new RxjavaNetworkRequest<BasketState, BasketState>(appExecutors) {
            @NonNull
            @Override
            public Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<BasketState>>> createCall() {
                // With a valid basketId the existing basket is updated with basketActions;
                // otherwise a new basket is created from the same actions.
                if (ValidatorHelper.isValidString(basketId)) {
                    return rxjavaSnappFoodService.updateBasket(new SyncBasketRequest(basketActions), basketId);
                } else
                    return rxjavaSnappFoodService.createBasket(new SyncBasketRequest(basketActions), "");
            }


            @NonNull
            @Override
            public Resource<BasketState> loadData(@NonNull BasketState finalBasketState) {
                finalBasketState.setNavigateOnSuccess(b);
                return Resource.success(finalBasketState);
            }

            @NonNull
            @Override
            public Resource<BasketState> loadErrorData(@Nullable BasketState finalBasketState, String message, int code) {
                analyticsHelper.setEvent("basket api failure", "code = " + code + " " + "message = " + message);
                // On server errors, build a local basket state so the user can keep going
                if (code > 499) {
                    // Online payment is always offered, and cash is added only when basketHolder
                    // allows it for this basket.
                    ArrayList<Integer> paymentTypes = new ArrayList<>();
                    paymentTypes.add(Restaurant.PAYMENT_TYPE_ONLINE);
                    if (basketHolder.isCashPaymentAvailable(basket))
                        paymentTypes.add(Restaurant.PAYMENT_TYPE_CASH);
                    // Assumes userManager.getUser() is non-null. The credit value fills the credit
                    // field and also sets the flag computed as credit > 0 in the returned state.
                    int credit = userManager.getUser().getIntegerCredit();
                    // The voucher comes from the last known basketState; if that is null or holds
                    // no valid code, the first setVoucher command in basketActions is used
                    // instead.
                    String voucher = basketState != null ? basketState.getBasket().getVoucher_code() : "";
                    if (!ValidatorHelper.isValidString(voucher))
                        voucher = findVoucherCode(basketActions);
                    // With no bank selected, the bank code is an empty string.
                    String bankCode = basketHolder.getSelectedBank() != null ? basketHolder.getSelectedBank().getBankCode() : "";
                    HashMap<Food, Integer> foods = basket.getItems();
                    ArrayList<BasketState.Basket.Product> products = new ArrayList<>();
                    // Each food in the basket map becomes one Product, with the map value as its
                    // quantity and the food's toppings converted by
                    // BasketCommand.Companion.convertToppingsFormat.
                    for (Food food : foods.keySet()) {
                        products.add(new BasketState.Basket.Product(food.getId(), foods.get(food), food.getPrice(), food.getDiscount(), BasketCommand.Companion.convertToppingsFormat(food.getSelectedToppingsId())));
                    }
                    OrderInvoice orderInvoice = basketHolder.getOrderInvoice(null, basket);
                    // For cash payment, use-credit is switched off on the holder before the prices
                    // are computed and before isUseCredit is read below, so a cash order's offline
                    // state always reports credit as unused.
                    if (basketHolder.getPaymentType().equals(OrderInfo.PAYMENT_TYPE_CASH))
                        basketHolder.setUseCredit(false);
                    ArrayList<Coupon> coupons = new ArrayList<>();
                    // Cached coupons are copied in only when the subject holds a value with at
                    // least one coupon; otherwise an empty list is sent.
                    if (couponManager.getValue() != null && ValidatorHelper.listSize(couponManager.getValue().data) > 0)
                        coupons = couponManager.getValue().data;
                    BasketState.Basket newBasket = new BasketState.Basket(basketId,
                            orderInvoice.getPayAmount(),
                            orderInvoice.getPrices(application.getResources(),
                                    basketHolder.getInvoiceAddress(basket, null), userManager.getUser().getIntegerCredit(), basketHolder.isUseCredit()),
                            products, basket.getSelectedAddress(), basketHolder.getPaymentType(), bankCode, voucher, basketHolder.isUseCredit(), credit,
                            basketHolder.getExpeditionType(), basket.getSelectedCoupon(), coupons);
                    // The local state is marked with OFFLINE_BASKET_STATE_CODE and takes its
                    // stocks from the holder, paired with an empty second list. Its banks are
                    // whatever getBanksFromServer last stored in userManager.
                    return Resource.success(new BasketState(newBasket, new BasketState.Stocks(basketHolder.getStocks(), new ArrayList<>()), ObservableOrderManager.OFFLINE_BASKET_STATE_CODE, "", b, credit > 0, true, paymentTypes, userManager.getBanks(), false));
                }
                // Because 404 is not above 499, this branch never overlaps the offline one; the
                // basket is recreated with the same basket, flag and actions, and the error is
                // still returned.
                if (code == 404)
                    basketHolder.recreateBasket(basket, b, basketActions);
                return Resource.error(message, finalBasketState, code);
            }

            @Override
            public void saveCallResult(@NonNull BasketState finalBasketState) {

            }
        }.start()
                .asObservable();
    }

    /**
     * Scans in list order and returns the voucher code of the first command whose action is
     * "setVoucher" and whose argument is a SetVoucherActionModel, or "" if none matches. For
     * example, the commands add, setVoucher(A), setVoucher(B) give A.
     */
    public final String findVoucherCode(ArrayList<BasketCommand> basketCommands) {
        for (BasketCommand basketCommand : basketCommands) {
            if ("setVoucher".equals(basketCommand.getAction()) && basketCommand.getArgument() instanceof SetVoucherActionModel) {
                return ((SetVoucherActionModel) basketCommand.getArgument())
                        .getVoucher_code();

            }
        }
        return "";
    }

    public Observable<Resource<GetCoupons>> getCoupons(GetCouponsRequest getCouponsRequest) {
        return new RxjavaNetworkRequest<GetCoupons, GetCoupons>(appExecutors) {
            @NonNull
            @Override
            public Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<GetCoupons>>> createCall() {
                // The vendor code is sent as its own argument, separate from the request's
                // parameters.
                return rxjavaSnappFoodService.getCoupons(getCouponsRequest.getVendorCode(), getCouponsRequest.getParametersWithLocation());
            }


            @NonNull
            @Override
            public Resource<GetCoupons> loadData(@NonNull GetCoupons getCoupons) {
                return Resource.success(getCoupons);
            }

            @Override
            public void saveCallResult(@NonNull GetCoupons getCoupons) {

            }
        }.start().asObservable();
    }

    /**
     * loadData returns the body itself instead of a Resource, and this request is exposed through
     * asLiveData without a start call.
     */
    public LiveData<Resource<CheckJiringResult>> checkJiringStatus(JiringCheckRequest request) {
        return new LiveDataNetworkRequest<CheckJiringResult, CheckJiringResult>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<CheckJiringResult>>> createCall() {
                return snappFoodService.checkJiringStatus(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull CheckJiringResult checkJiringResult) {
            }

            @NonNull
            @Override
            public CheckJiringResult loadData(@NonNull CheckJiringResult checkJiringResult) {
                return checkJiringResult;
            }
        }.asLiveData();
    }

    /**
     * Reduces the JiringToken body to its token id string, which becomes the LiveData payload.
     */
    public LiveData<Resource<String>> getJiringToken(JiringTokenRequest clearPaymentRequest) {
        return new LiveDataNetworkRequest<String, JiringToken>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<JiringToken>>> createCall() {
                return snappFoodService.getJiringToken(clearPaymentRequest.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull JiringToken jiringToken) {
            }

            @NonNull
            @Override
            public String loadData(@NonNull JiringToken jiringToken) {
                return jiringToken.getTokenId();
            }
        }.asLiveData();
    }
}
