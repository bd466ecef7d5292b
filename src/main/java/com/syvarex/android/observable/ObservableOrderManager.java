/*
 * Keeps the current vendor, the local basket and the server basket in step, and publishes the
 * `Order` to LiveData observers. `putFood` and `removeFood` edit the local `Basket` and report the
 * outcome on the product-actions subject. Server changes go through `sendActions`, which collects
 * `BasketCommand`s for 500 ms and then hands them to `syncBasket`. `syncBasket` merges in commands
 * left over from failed syncs, removes superseded ones and calls the repository. Each accepted
 * response updates `currentBasketState`, the local products, the payment fields, the coupons and
 * the stocks. `getOrderInvoice` computes a local price breakdown, and `submitOrder` checks the
 * payment choices before sending a `NewOrderRequest`.
 */
package com.syvarex.android.observable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.ProductDetailsActivity;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetCouponsRequest;
import com.syvarex.android.api.requests.NewOrderRequest;
import com.syvarex.android.api.response.GetCoupons;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.Bank;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.BasketFood;
import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.CommentImage;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.CouponProduct;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodTopping;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Order;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.OrderInvoice;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.model.ProductVariations;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.model.Topping;
import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.zooket.productdetail.ZooketProductDetailActivity;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

@Singleton
public class ObservableOrderManager extends LiveData<Order> {
    /**
     * When a sync response carries this value as `updated_at`, `syncBasket` buffers the commands
     * it sent so the next sync resends them, and it still adopts the returned state.
     */
    public static final int OFFLINE_BASKET_STATE_CODE = -100;
    public static final String ONLINE_PAYMENT_METHOD_JIRING = "jiring";
    private AnalyticsHelper analyticsHelper;

    /**
     * Error consumer for the coupons subscription: wraps the throwable in a checked `Exception`
     * and throws it from the consumer.
     */
    private static void rethrow(final Throwable throwable) throws Exception {
        throw new Exception(throwable);
    }

    /**
     * Callback handed to `BehaviorSubjectContainer` in the constructor. It returns `Unit` so it
     * fits a Kotlin function type, and each call writes the container's current value to
     * preferences.
     */
    private Unit persistBasketStateCallback() {
        persistBasketState();
        return Unit.INSTANCE;
    }

    /**
     * Target of the `scheduleCouponRefresh` timer. The tick value plays no part; it only refetches
     * coupons for the basket captured when the timer was set.
     */
    private void refreshCouponsAfterDelay(Basket SB, Long aLong) throws Exception {
        getCoupons(SB);
    }

    /**
     * These codes are compared by size, not matched exactly. Values of `CONTEXT_BASKET_LIST` (12)
     * and above, which include `ADDRESS_LIST` (13) and `ORDER_CONFIRMATION` (14), make coupon
     * changes send `SetCoupon` to the server. Values of `CONTEXT_RESTAURANT_DETAILS` (11) and
     * below make add and remove schedule a local coupon refresh instead.
     */
    public static final int CONTEXT_FINISH_ORDER = 10;
    public static final int CONTEXT_RESTAURANT_DETAILS = 11;
    public static final int CONTEXT_ADDRESS_LIST = 13;
    public static final int CONTEXT_BASKET_LIST = 12;
    public static final int CONTEXT_ORDER_CONFIRMATION = 14;
    /**
     * Request code that `onThumbnailImageClick` uses when it opens the product details screen for
     * a result.
     */
    public static final int PRODUCT_DETAIL_REQUEST_CODE = 9922;

    /**
     * Error messages that `putFood` posts on `productActionsSubject`, each wrapped in
     * `Resource.error` with an `ACTION_ADD` `BasketAction` for the rejected food.
     */
    public static final String ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED = "ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED";
    public static final String ADD_PRODUCT_OUT_OF_STOCK = "ADD_PRODUCT_OUT_OF_STOCK";
    public static final String ADD_PRODUCT_MORE_THAN_CAP = "ADD_PRODUCT_MORE_THAN_CAP";
    public static final String ADD_PRODUCT_STATE_INVALID_TOPPINGS = "ADD_PRODUCT_STATE_INVALID_TOPPINGS";
    public static final String ADD_PRODUCT_STATE_VENDOR_IS_CLOSED = "ADD_PRODUCT_STATE_VENDOR_IS_CLOSED";
    public static final String ADD_PRODUCT_STATE_VENDOR_DOES_NOT_DELIVER = "ADD_PRODUCT_STATE_VENDOR_DOES_NOT_DELIVER";
    public static final String ADD_PRODUCT_STATE_TOPPINGS_NOT_SELECTED = "ADD_PRODUCT_STATE_TOPPINGS_NOT_SELECTED";
    public static final String ADD_PRODUCT_STATE_PRODUCT_IS_DISABLED = "ADD_PRODUCT_STATE_PRODUCT_IS_DISABLED";

    private final SharedPreferences sharedPreferences;
    private final ObservableAddressBarState addressBarObservable;
    private final Application application;
    /**
     * Debounce timer for `sendActions`: each call disposes the previous timer, so only the last
     * call within 500 ms triggers a flush.
     */
    private Disposable sendActionsTimer;

    private BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;
    private PublishSubject<Resource<BasketAction>> productActionsSubject;

    private final UserManager userManager;
    private final AppExecutors appExecutors;
    private final Gson gson;
    private final OrderRepository orderRepository;
    /**
     * Posted to LiveData observers by most setters. Its `currentRestaurant` is what
     * `getRestaurant` returns, so it must be set before any vendor lookup.
     */
    private Order order;
    /**
     * Debounce timer for `scheduleCouponRefresh`; each new schedule disposes the previous one.
     */
    private Disposable couponRefreshTimer;
    /**
     * Starts as ONLINE, goes back to ONLINE in `resetPaymentData`, and is overwritten by the
     * server's `payment_type` whenever a basket state is applied.
     */
    private String paymentType = "ONLINE";
    private Bank selectedBank = null;
    /**
     * Server basket id, mirrored under KEY_BASKET_CODE in preferences. An empty value means there
     * is no server basket, so `clearBasketOnServer` skips the delete request.
     */
    private String basketCode;
    /**
     * Last basket state accepted from the server; it is null after `resetBasketState` and before
     * the first accepted response.
     */
    private BasketState currentBasketState;

    /**
     * Taken from the server's voucher price. It feeds the invoice's best-discount choice and
     * `submitOrder`'s voucher confirmation check.
     */
    private int voucherDiscountAmount = 0;
    private boolean useCredit = false;

    private CompositeDisposable disposables = new CompositeDisposable();
    private NewOrderRequest newOrderRequest;
    /**
     * Number of `syncBasket` requests still waiting for a response. Results are applied to the
     * local basket only when this reaches zero.
     */
    private int loadingCount;

    private BehaviorSubjectContainer<Resource<BasketState>> basketStateContainer;
    private final BehaviorSubject<ArrayList<StockItem>> stockSubject;
    /**
     * Latest list received from the shared stock subject. `getStockForProduct` searches it, and an
     * empty list means no limits are known.
     */
    private ArrayList<StockItem> stocks = new ArrayList<>();
    private NewObservableBasketManager basketManager;
    private final Box<Food> foodBox;
    private Box<Basket> basketBox;
    /**
     * Local catalogue of `Food` objects, loaded from `foodBox` at construction. `applyBasketState`
     * looks up server products here by id, so a server product missing from this list is left out
     * of the rebuilt basket.
     */
    private ArrayList<Food> temporaryBasketProducts;
    private Box<BasketItem> basketItemBox;
    /**
     * Commands collected during the current debounce window. Access is guarded by synchronizing on
     * the list itself, both in `sendActions` and in `flushPendingCommands`.
     */
    private ArrayList<BasketCommand> pendingCommands;
    /**
     * Commands from syncs that failed without data or came back offline. `deduplicateCommands`
     * appends them to the next sync, and `resetBasketCode` drops them.
     */
    private ArrayList<BasketCommand> bufferedCommands;
    private final SuggestionHelper suggestionHelper;
    private Disposable couponsDisposable;
    /**
     * `updated_at` of the last accepted state. A response with a smaller value is not applied, so
     * a reply that arrives late cannot overwrite newer state.
     */
    private float basketUpdatedAt;
    private int basketContext;

    @Inject
    public ObservableOrderManager(
            ObservableAddressBarState addressManager,
            NewObservableBasketManager basketManager,
            SharedPreferences sharedPreferences,
            AppExecutors appExecutors,
            Application applicationContext,
            BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager,
            BehaviorSubject<ArrayList<StockItem>> stockContainer,
            Gson gson,
            PublishSubject<Resource<BasketAction>> productActionsObservable,
            OrderRepository orderRepository,
            UserManager userManager,
            SuggestionHelper suggestionHelper,
            AnalyticsHelper analyticsHelper,
            BoxStore boxStore
    ) {
        this.basketStateContainer = new BehaviorSubjectContainer<>(this::persistBasketStateCallback);
        this.basketCode = "";
        this.bufferedCommands = new ArrayList<>();
        this.pendingCommands = new ArrayList<>();
        this.temporaryBasketProducts = new ArrayList<>();
        basketUpdatedAt = 0F;
        basketContext = 0;
        loadingCount = 0;

        this.addressBarObservable = addressManager;
        this.orderRepository = orderRepository;
        this.basketManager = basketManager;
        this.sharedPreferences = sharedPreferences;
        this.application = applicationContext;
        this.appExecutors = appExecutors;
        this.productActionsSubject = productActionsObservable;
        this.gson = gson;
        this.userManager = userManager;
        this.suggestionHelper = suggestionHelper;
        this.couponsSubject = couponManager;
        this.analyticsHelper = analyticsHelper;
        this.stockSubject = stockContainer;
        foodBox = boxStore.boxFor(Food.class);
        basketItemBox = boxStore.boxFor(BasketItem.class);
        basketBox = boxStore.boxFor(Basket.class);
        // Keeps `stocks` equal to the latest value of the shared stock subject. Completion and
        // errors are ignored.
        this.stockSubject.subscribe(new ResourceObserver<ArrayList<StockItem>>() {
                                        @Override
                                        public void onNext(ArrayList<StockItem> stockItems) {
                                            ObservableOrderManager.this.stocks = stockItems;
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    }
        );


        this.newOrderRequest = new NewOrderRequest();
        // The restaurant comes from the JSON saved by `setRestaurant`, or is an empty `Restaurant`
        // when nothing is saved, so `getRestaurant` is usable right after construction. `gson` and
        // `sharedPreferences` must already be assigned at this point.
        order = new Order(loadCurrentRestaurant());
        this.basketCode = getBasketCode();

        // Republishes the basket state persisted in a previous session, or success(null) when
        // there is none, so observers see a value at once.
        basketStateContainer.onNext(this.fetchBasketState());
        // Restores the product catalogue saved through `addProductToTemporaryBasketProducts`, so
        // server states can be mapped back to `Food` objects.
        this.temporaryBasketProducts.addAll(foodBox.getAll());


    }

    /**
     * Error consumer for `submitOrder`: posts an error resource whose message is the throwable's
     * message.
     */
    private static void postErrorResource(final MutableLiveData<Resource<Payable>> result, final Throwable throwable) throws Exception {
        result.postValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Maps a server stock value to the form callers compare against: null gives -1 (no limit), a
     * negative value gives 0 and any other value is kept. For example, null → -1, -5 → 0 and 3 →
     * 3. Callers treat a result of 0 or more as a limit.
     */
    public static int convertStockFormat(Integer stock) {
        if (stock == null) {
            return -1;
        }

        if (stock < 0) {
            return 0;
        }

        return stock;
    }

    @NonNull
    public static String getCouponNearMessage(ArrayList<Coupon> coupons) {
        if (ValidatorHelper.listSize(coupons) > 0) {
            for (Coupon coupon : coupons) {
                if (coupon.isNearToEarn() &&
                        ValidatorHelper.isValidString(coupon.getNearMessage()) &&
                        !coupon.isSeen()) {
                    coupon.setSeen(true);
                    return coupon.getNearMessage();
                }
            }
        }
        return "";
    }

    /**
     * Appends the commands every new server basket starts with, in this order: vendor, clear,
     * source, pre-order. The pre-order uses the upper-cased weekday of the saved group plus the
     * item value, or two nulls when no pre-order is saved.
     */
    private void addInitialCommands(Basket SB, ArrayList<BasketCommand> commands) {
        commands.add(BasketCommand.Companion.SetVendor(getRestaurant().getVendorCode()));
        commands.add(BasketCommand.Companion.ClearBasket());
        commands.add(BasketCommand.Companion.SetSource());

        if (isPreOrderSaved(SB))
            commands.add(BasketCommand.Companion.SetPreOrder(SB.getPreorderDateGroup().getWeekDay().toUpperCase(), SB.getPreorderDateItem().getValue()));
        else
            commands.add(BasketCommand.Companion.SetPreOrder(null, null));
    }

    private void resetBasketState() {
        currentBasketState = null;


    }

    /**
     * Builds a fresh `NewOrderRequest` from the basket and this manager's payment fields. It is
     * called by `submitOrder` only after that method has checked that an online payment has a
     * selected bank, which the bank-code line below depends on.
     */
    private void buildOrderRequest(Basket SB, String voucherCode) {
        this.newOrderRequest = new NewOrderRequest();
        this.newOrderRequest.setVendorId(SB.getVendor().getId());
        this.newOrderRequest.setPaidByCredit(useCredit);
        if (SB.getSelectedAddress() != null) {
            this.newOrderRequest.setAddressId(SB.getSelectedAddress().getAddressId());
        }
        ArrayList<ProductVariations> pvs = new ArrayList<>();
        // One `ProductVariations` entry per distinct `Food` key, with the quantity taken from the
        // items map.
        for (Food food : SB.getItems().keySet()) {
            ProductVariations pv = new ProductVariations();
            pv.setId(food.getId());
            pv.setQuantity(SB.getItems().get(food));
            pvs.add(pv);
        }
        this.newOrderRequest.setProductVariations(pvs);
        // The server basket code is sent as the reserver identity, so the order refers to the
        // synced basket.
        this.newOrderRequest.setReserverIdentity(basketCode);
        this.newOrderRequest.setCustomerComment(SB.getOrderDescription());

        this.newOrderRequest.setPaymentType(paymentType);
        if (paymentType.equals(OrderInfo.PAYMENT_TYPE_ONLINE)) {
            newOrderRequest.setBankCode(selectedBank.getBankCode());
        }
        this.newOrderRequest.setVoucherCode(voucherCode);
        this.newOrderRequest.setUDID(MyApplication.UDID);
        this.newOrderRequest.setDeviceType(MyApplication.Model);
        this.newOrderRequest.setAppVersion(MyApplication.VersionName);
        this.newOrderRequest.setAppId(MyApplication.AppID);
        this.newOrderRequest.setFoods(SB.getItems());
        this.newOrderRequest.setSpecial(SB.hasDailyDealProduct());
        this.newOrderRequest.setExpeditionType(getExpeditionType());

        // Only a real coupon is sent; the no-coupon marker and a null selection both leave the
        // coupon id unset.
        if (hasActiveCoupon(SB)) {
            this.newOrderRequest.setCouponId(SB.getSelectedCoupon().getId());
        }
        if (isPreOrderSaved(SB)) {
            this.newOrderRequest.setPreOrderDate(SB.getPreorderDateItem().getValue());
        } else {
            // An empty string is sent rather than leaving the field unset when no valid pre-order
            // is saved.
            this.newOrderRequest.setPreOrderDate("");
        }
    }

    /**
     * Clamps the count at zero, so an extra decrement cannot leave it negative and make
     * `hasPendingRequests` wrong for later syncs.
     */
    private synchronized void decrementLoadingCount() {
        this.loadingCount--;
        if (this.loadingCount < 0) {
            this.loadingCount = 0;
        }
    }

    /**
     * Resets local state first: state cleared, `basketUpdatedAt` set to 0 so the next response is
     * accepted, success(null) published and the persisted state removed. Only then does it ask the
     * server to delete the basket. The response is ignored.
     */
    private void clearBasketOnServer() {
        resetBasketState();
        basketUpdatedAt = 0;
        basketStateContainer.onNext(Resource.success(null));
        clearBasketState();

        // Without a server basket code there is nothing to delete, and the method ends before
        // resetting the code.
        if (!ValidatorHelper.isValidString(basketCode)) {
            return;
        }
        disposables.add(
                orderRepository.deleteBasket(basketCode)

                        .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                        .observeOn(Schedulers.from(appExecutors.diskIO()))
                        .subscribe(
                                new ResourceConsumer<Object>(null) {

                                    @Override
                                    public void onError(@Nullable Object data, @Nullable String message) {

                                    }

                                    @Override
                                    public void onLoading(@Nullable Object data) {

                                    }

                                    @Override
                                    public void onSuccess(@Nullable Object data) {

                                    }

                                }
                        )
        );
        // Runs as soon as the request is started, not when it finishes. The delete has already
        // received the old code, while commands sent afterwards start without one.
        resetBasketCode();
    }

    /**
     * Also drops the buffered commands, so commands for the old basket are not resent with the
     * next sync.
     */
    private void resetBasketCode() {
        basketCode = "";
        bufferedCommands.clear();
        sharedPreferences.edit().putString("KEY_BASKET_CODE", "").apply();
    }

    @NonNull
    private Restaurant loadCurrentRestaurant() {
        // Returns the restaurant saved as JSON by `setRestaurant`, or an empty `Restaurant` when
        // no string is stored.
        final String restaurantString = sharedPreferences.getString("KEY_CURRENT_RESTAURANT", "");
        if (!ValidatorHelper.isValidString(restaurantString)) {
            return new Restaurant();
        }

        return gson.fromJson(restaurantString, Restaurant.class);
    }

    private void incrementLoadingCount() {
        this.loadingCount++;
    }

    @Nullable
    private String validateAddress(@NonNull Address address) {
        if (!address.isDelivering()) {
            return "ADDRESS_OUT_OF_RANGE_ERROR";
        } else if (!address.isConfirmed()) {
            return "ADDRESS_NOT_CONFIRM";
        } else if (!address.hasValidLatLong()) {
            return "ADDRESS_LAT_LONG_NOT_AVAILABLE";
        }

        return null;
    }

    /**
     * Re-emits the current coupon list unchanged so observers redraw after the selected coupon
     * changes. Nothing is emitted before the subject has a value.
     */
    private void refreshCouponsSubject() {
        if (this.couponsSubject.getValue() != null) {
            this.couponsSubject.onNext(this.couponsSubject.getValue());
        }

    }

    /**
     * Debounces coupon fetches by 250 ms, so a burst of adds and removes leads to a single
     * `getCoupons` call for the last basket passed.
     */
    private void scheduleCouponRefresh(Basket basket) {
        final Disposable couponRefreshTimer = this.couponRefreshTimer;
        if (couponRefreshTimer != null) {
            couponRefreshTimer.dispose();
        }

        this.couponRefreshTimer = Observable.timer(250, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> refreshCouponsAfterDelay(basket, aLong));
    }

    /**
     * Checks only that both pre-order parts are non-null, unlike `isPreOrderSaved`, which also
     * requires a non-empty item value.
     */
    private boolean hasPreOrderSelection(Basket SB) {
        return SB.getPreorderDateGroup() != null && SB.getPreorderDateItem() != null;
    }

    private void savePreOrderToBasket(PreOrderDateGroup orderDateGroup, PreOrderDateItem dateItem, Basket SB) {
        SB.setPreorderDateGroup(orderDateGroup);
        SB.setPreorderDateItem(dateItem);

        basketManager.saveBasket(SB);
    }

    /**
     * True when the restaurant offers at least one pre-order date group.
     */
    private boolean hasPreOrderDates() {
        return ValidatorHelper.listSize(getRestaurant().getPreOrderDateGroups(application.getResources())) > 0;
    }

    /**
     * Synchronized so that concurrent flushes do not interleave the count and deduplication steps.
     * The count is raised before the request so responses can tell that another sync is still
     * running. `deduplicateCommands` also pulls the buffered commands into this same list.
     */
    private synchronized void syncBasket(
            final Boolean shouldNavigate,
            final ArrayList<BasketCommand> commands,
            final Basket SB
    ) {
        incrementLoadingCount();
        deduplicateCommands(commands);

        disposables.add(
                orderRepository.syncBasket(
                        SB, ObservableOrderManager.this, commands, basketCode, shouldNavigate, currentBasketState
                ).subscribeOn(Schedulers.from(appExecutors.networkIO()))
                        .observeOn(Schedulers.from(appExecutors.diskIO()))
                        .subscribe(

                                new ResourceConsumer<BasketState>(null) {
                                    @Override
                                    public void onError(@Nullable BasketState data, @Nullable String message, int code) {
                                        decrementLoadingCount();
                                        switch (code) {
                                            case 404:
                                                return;
                                            default:
                                                break;
                                        }

                                        if (data != null) {
                                            currentBasketState = data;
                                        } else {
                                            if (currentBasketState != null) {
                                                currentBasketState.setMessage("");
                                            }
                                            bufferedCommands.addAll(commands);
                                        }

                                        if (currentBasketState != null) {
                                            currentBasketState.setStillLoading(hasPendingRequests());
                                        }

                                        // The error is published together with the current state,
                                        // so observers keep showing the basket alongside the
                                        // message.
                                        basketStateContainer.onNext(Resource.error(
                                                message,
                                                currentBasketState
                                        ));
                                        if (currentBasketState != null) {
                                            applyBasketState();
                                        }
                                    }

                                    @Override
                                    public void onLoading(@Nullable BasketState data) {
                                        basketStateContainer.onNext(Resource.loading(data));
                                    }

                                    @Override
                                    public void onSuccess(@Nullable BasketState data) {
                                        decrementLoadingCount();
                                        if (data != null) {
                                            if (data.getUpdated_at() == OFFLINE_BASKET_STATE_CODE) {
                                                bufferedCommands.addAll(commands);
                                                scheduleCouponRefresh(SB);
                                            } else {
                                                if (basketUpdatedAt > data.getUpdated_at()) {
                                                    publishBasketState();
                                                    return;
                                                }
                                            }
                                            basketUpdatedAt = data.getUpdated_at();
                                            currentBasketState = data;
                                            currentBasketState.setShowVoucherBaloon(shouldShowVoucherBalloon(currentBasketState));
                                        }
                                        // The local basket is rewritten only when no other sync is
                                        // in flight, so a response to an earlier batch does not
                                        // undo edits that later commands are still sending.
                                        if (!hasPendingRequests()) {
                                            applyBasketState();
                                            publishBasketState();
                                        }
                                    }

                                    // Copies the accepted server state into local objects. It
                                    // rebuilds the product map from `temporaryBasketProducts`
                                    // using the server's toppings, price and count. It also sets
                                    // the address delivery fee, payment type, credit, voucher and
                                    // bank, which is the first gateway whose code matches. Then it
                                    // reconciles the coupon and publishes the stocks and coupons.
                                    private void applyBasketState() {
                                        setBasketCode(currentBasketState.getBasket().getId());
                                        HashMap<Food, Integer> basketItems = new HashMap<>();

                                        for (BasketState.Basket.Product product : currentBasketState.getBasket().getProducts()) {
                                            Food foodThatIsInBasket = Food.findById(product.getId(), temporaryBasketProducts);
                                            if (foodThatIsInBasket != null) {
                                                Food newFood = Food.CopyFood(foodThatIsInBasket);
                                                newFood.setSelectedToppings(product.getToppings());
                                                newFood.setPrice(product.getPrice());
                                                basketItems.put(newFood, product.getCount());
                                            }
                                        }
                                        SB.setProducts(basketItems);
                                        if (currentBasketState.getBasket().getAddress() != null) {
                                            currentBasketState.getBasket().getAddress().setDeliveryFee(currentBasketState.getBasket().getDeliveryPrice());
                                        }
                                        applyAddressToBasket(SB, currentBasketState.getBasket().getAddress());
                                        setPaymentType(currentBasketState.getBasket().getPayment_type());
                                        setUseCredit(currentBasketState.getBasket().getUse_credit());
                                        setVoucherDiscountAmount(currentBasketState.getBasket().getVoucherPrice());
                                        for (Bank bank : currentBasketState.getGateways()) {
                                            if (bank.getBankCode().equals(currentBasketState.getBasket().getBank())) {
                                                setSelectedBank(bank);
                                                break;
                                            }
                                        }
                                        // The user-selected flag and the no-coupon marker come
                                        // from the local selection, because the server basket
                                        // carries neither.
                                        Coupon c = SB.getSelectedCoupon();
                                        boolean isSelectedByUser = false;
                                        boolean isNoCoupon = false;
                                        if (c != null) {
                                            isSelectedByUser = c.isSelectedByUser();
                                            isNoCoupon = c.isNoCoupon();
                                        }

                                        // With no coupon on the server, a local no-coupon marker
                                        // is kept and any other selection is cleared. A server
                                        // coupon is selected, and it keeps the user-selected flag
                                        // of the previous local choice.
                                        if (currentBasketState.getBasket().getSelected_coupon() == null) {
                                            if (isNoCoupon  ) {
                                                ObservableOrderManager.this.selectNoCoupon(SB);
                                            } else {
                                                ObservableOrderManager.this.clearSelectedCoupon(SB);
                                            }
                                        } else {
                                            ObservableOrderManager.this.selectCoupon(SB, currentBasketState.getBasket().getSelected_coupon(), isSelectedByUser);
                                        }
                                        // Stock is recalculated with the basket's variations only
                                        // when one of them has a known stock. An empty list is
                                        // published when nothing is available, which clears stale
                                        // limits in `stocks`.
                                        currentBasketState.getStocks().recalculateStock(getProductVariationsIfContainsStockProduct(SB));
                                        if (ValidatorHelper.listSize(currentBasketState.getStocks().getAvailable_stocks()) > 0) {
                                            stockSubject.onNext(currentBasketState.getStocks().getAvailable_stocks());
                                        } else {
                                            stockSubject.onNext(new ArrayList<>());
                                        }
                                        voucherDiscountAmount = currentBasketState.getBasket().getVoucherPrice();
                                        // A missing or empty coupon list is published as an empty
                                        // success, so observers do not keep showing the previous
                                        // vendor's coupons.
                                        if (ValidatorHelper.listSize(currentBasketState.getBasket().getCoupon_list()) == 0) {
                                            couponsSubject.onNext(Resource.success(new ArrayList<>()));
                                        } else {
                                            couponsSubject.onNext(Resource.success(currentBasketState.getBasket().getCoupon_list()));
                                        }
                                    }

                                    // `stillLoading` tells observers that another sync is still
                                    // running, even though this state was published as success.
                                    private void publishBasketState() {
                                        currentBasketState.setStillLoading(hasPendingRequests());
                                        basketStateContainer.onNext(Resource.success(currentBasketState));
                                    }

                                    // True only when the server applied a positive voucher price
                                    // with a non-empty code and this batch held a setVoucher
                                    // command. The balloon therefore appears only for the sync
                                    // that set the voucher.
                                    private boolean shouldShowVoucherBalloon(BasketState currentBasketState) {
                                        if (currentBasketState.getBasket().getVoucherPrice() > 0 && ValidatorHelper.isValidString(currentBasketState.getBasket().getVoucher_code())) {
                                            for (BasketCommand command : commands) {
                                                if ("setVoucher".equals(command.getAction())) {
                                                    return true;
                                                }
                                            }
                                        }
                                        return false;
                                    }

                                },
                                Throwable::printStackTrace
                        )
        );

    }

    /**
     * Each of these three selectors writes the basket to `basketBox` and re-emits the coupon list.
     * None of them talks to the server.
     */
    private void selectCoupon(Basket SB, Coupon coupon, boolean selectedByUser) {
        SB.setSelectedCoupon(coupon);
        coupon.setSelectedByUser(selectedByUser);
        basketBox.put(SB);
        refreshCouponsSubject();
    }

    private void selectNoCoupon(Basket SB) {
        // The no-coupon marker is built from the vendor code. `createBasket` and `recreateBasket`
        // recognise it by equality with a marker built the same way.
        SB.setSelectedCoupon(Coupon.noCoupon(getRestaurant().getVendorCode()));
        basketBox.put(SB);
        refreshCouponsSubject();
    }

    private void clearSelectedCoupon(Basket SB) {
        SB.setSelectedCoupon(null);
        basketBox.put(SB);
        refreshCouponsSubject();
    }

    /**
     * Posts the order before persisting the basket. A null address clears the selection, as
     * `putFood` does when its basket flag is set.
     */
    private void applyAddressToBasket(Basket basket, Address voodoAddress) {
        basket.setSelectedAddress(voodoAddress);
        this.postValue(this.order);
        basketBox.put(basket);
    }

    private boolean hasPendingRequests() {
        return this.loadingCount > 0;
    }

    /**
     * Removing before adding replaces an equal entry with the newest instance instead of
     * duplicating it. The `foodBox` write makes the entry survive into the next constructor run.
     */
    public void addProductToTemporaryBasketProducts(Food food) {
        temporaryBasketProducts.remove(food);
        temporaryBasketProducts.add(food);
        foodBox.put(food);
    }

    /**
     * With a null basket, every stored basket is deleted. Otherwise the foods, coupon and
     * description are cleared and coupons are refetched for the now empty basket.
     */
    public void clearBasket(Basket SB) {
        clearBasketOnServer();
        if (SB == null) {
            basketManager.deleteAllBaskets();
        } else {
            SB.clearFoods();
            clearSelectedCoupon(SB);
            SB.setOrderDescription("");
            saveOrderDescription(SB);
        }
        postValue(order);
        if (SB != null) {
            getCoupons(SB);
        }
    }

    public void clearBasketState() {

        sharedPreferences.edit().remove("KEY_BASKET_STATE").apply();
    }

    /**
     * Clears the coupon locally, and also on the server only when the context is basket list or
     * later.
     */
    public void clearCoupon(Basket SB) {
        clearSelectedCoupon(SB);
        if (basketContext >= CONTEXT_BASKET_LIST)
            sendActions(SB, false, BasketCommand.Companion.SetCoupon(null));
    }

    /**
     * Forgets the saved restaurant, so the next construction starts with an empty one, then clears
     * the basket.
     */
    public void clearOrderData(Basket SB) {
        sharedPreferences.edit().remove("KEY_CURRENT_RESTAURANT").apply();
        order.currentRestaurant = new Restaurant();
        clearBasket(SB);
    }

    public void clearTemporaryBasketProducts() {
        temporaryBasketProducts.clear();
    }

    /**
     * Starts a new server basket with default choices: empty voucher, the restaurant's default
     * expedition type and payment method, and no credit. A coupon is sent only for the no-coupon
     * marker (as null) or for a user-selected coupon. The address comes from the basket when
     * `hasAddress` is set, otherwise from the address bar.
     */
    public void createBasket(Basket SB, boolean shouldNavigate, boolean dailyDealMode, boolean hasAddress) {

        clearBasketOnServer();
        ArrayList<BasketCommand> basketActions = new ArrayList<>();
        addInitialCommands(SB, basketActions);

        basketActions.add(BasketCommand.Companion.SetVoucher(""));
        basketActions.add(BasketCommand.Companion.SetExpeditionType(
                getRestaurant().defaultExpeditionType()
        ));
        basketActions.add(BasketCommand.Companion.UseCredit(false));
        basketActions.add(BasketCommand.Companion.SetPaymentType(
                this.getRestaurant().getDefaultPaymentMethod()
        ));
        if (Coupon.noCoupon(getRestaurant().getVendorCode()).equals(SB.getSelectedCoupon())) {
            basketActions.add(BasketCommand.Companion.SetCoupon(null));
        } else if (SB.getSelectedCoupon() != null && SB.getSelectedCoupon().isSelectedByUser()) {
            basketActions.add(BasketCommand.Companion.SetCoupon(SB.getSelectedCoupon().getId()));
        }
        basketActions.add(BasketCommand.Companion.SetType(dailyDealMode ? "daily_deal" : "normal"));

        if (hasAddress && SB.getSelectedAddress() != null) {
            // Only positive ids are sent; the same rule applies to the address bar id below.
            if (SB.getSelectedAddress().getId() > 0) {
                basketActions.add(BasketCommand.Companion.SetAddress(SB.getSelectedAddress().getId()));
            }
        } else if (addressBarObservable.getAddressBarState() instanceof AddressBarStateAddress) {
            int addressId = ((AddressBarStateAddress) addressBarObservable.getAddressBarState()).getAddressId();

            if (addressId > 0) {
                basketActions.add(BasketCommand.Companion.SetAddress(addressId));
            }
        }

        resetBasketState();
        // `resyncProducts` calls `sendActions` again within the 500 ms window. That call restarts
        // the timer, so the initial commands and the product commands reach the server in one
        // sync.
        sendActions(SB, shouldNavigate, basketActions);
        resyncProducts(SB, shouldNavigate);
    }

    /**
     * Unlike `clearCoupon`, this stores the no-coupon marker. Later basket syncs then keep "no
     * coupon" instead of letting a coupon be chosen automatically.
     */
    public void deleteCoupon(Basket basket) {
        selectNoCoupon(basket);
        if (basketContext >= CONTEXT_BASKET_LIST) {
            sendActions(basket, false, BasketCommand.Companion.SetCoupon(null));
        }
    }

    /**
     * The `TypeToken` keeps the generic `Resource<BasketState>` type for Gson. A missing or empty
     * stored string yields success(null).
     */
    public Resource<BasketState> fetchBasketState() {
        Type type = new TypeToken<Resource<BasketState>>() {
        }.getType();
        String basketStateString = sharedPreferences.getString("KEY_BASKET_STATE", "");
        if (!ValidatorHelper.isValidString(basketStateString)) {
            return Resource.success(null);
        }

        return gson.fromJson(basketStateString, type);
    }

    /**
     * Re-applies the active coupon as chosen by the user. Through `setCoupon` this reaches the
     * server only in the basket-list and later contexts, and only if the coupon is earned.
     */
    public void finalizeSelectedCoupon(Basket basket) {
        if (hasActiveCoupon(basket)) {
            setCoupon(basket, basket.getSelectedCoupon(), true);
        }
    }

    /**
     * Reads preferences on every call and overwrites the field, so the stored value wins over
     * anything set in memory.
     */
    public final String getBasketCode() {
        this.basketCode = sharedPreferences.getString("KEY_BASKET_CODE", "");
        return basketCode;
    }

    public int getBasketContext() {
        return basketContext;
    }

    public BehaviorSubjectContainer<Resource<BasketState>> getBasketStateObservable() {
        return this.basketStateContainer;
    }

    public int getCountByFoodId(Food selectedFood, Basket SB) {
        return SB.getProductCountById(selectedFood.getId());
    }

    /**
     * Disposes any earlier request first, so only the latest fetch can emit. It is skipped when
     * the restaurant has no coupons or no vendor code, and the pre-order date is sent only when a
     * valid pre-order is saved.
     */
    public void getCoupons(Basket basket) {
        if (!getRestaurant().isHasCoupon()) {
            return;
        }
        if (this.couponsDisposable != null) {
            this.couponsDisposable.dispose();
        }
        if (!ValidatorHelper.isValidString(getRestaurant().getVendorCode())) return;
        String preOrderDate = "";
        if (isPreOrderSaved(basket)) {
            preOrderDate = basket.getPreorderDateItem().getValue();
        }
        this.couponsDisposable = orderRepository.getCoupons(new GetCouponsRequest(getRestaurant().getVendorCode(), basket.getItems(), preOrderDate, basket.hasDailyDealProduct()))

                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<GetCoupons>(this.application.getResources()) {
                               @Override
                               public void onError(@Nullable GetCoupons data, @Nullable String message) {
                                   couponsSubject.onNext(Resource.error(message, null));
                               }

                               @Override
                               public void onLoading(@Nullable GetCoupons data) {
                                   // While loading, the previous coupons are kept as data, so
                                   // lists do not empty during a refresh.
                                   Resource<ArrayList<Coupon>> previous = couponsSubject.getValue();
                                   couponsSubject.onNext(Resource.loading(
                                           previous == null ? null : previous.data
                                   ));
                               }

                               @Override
                               public void onSuccess(@Nullable GetCoupons data) {
                                   // A selected real coupon that is no longer among the earned
                                   // coupons is cleared. Then, unless the user picked the current
                                   // coupon, each earned auto-selected coupon is set in turn, and
                                   // the last one set stays selected.
                                   Coupon currentCoupon = basket.getSelectedCoupon();

                                   if (currentCoupon != null && !currentCoupon.isNoCoupon() && !Coupon.getEarnedCoupons(data.getCoupons()).contains(currentCoupon)) {
                                       clearCoupon(basket);
                                       currentCoupon = null;
                                   }


                                   if ((currentCoupon == null || !currentCoupon.isSelectedByUser())) {
                                       for (Coupon coupon : data.getCoupons()) {
                                           if (coupon.isEarned() && coupon.isAutoSelected() && !coupon.equals(currentCoupon)) {
                                               coupon.setNearMessage(application.getString(R.string.couponSelectedForYou, coupon.getTitle()));
                                               setCoupon(basket, coupon, false);
                                           }
                                       }
                                   }

                                   couponsSubject.onNext(Resource.success(data.getCoupons()));
                               }
                           }
                        ,
                        ObservableOrderManager::rethrow
                );
    }

    /**
     * Uses the saved expedition type. Without one it falls back to DELIVERY while `order` is null,
     * and to the restaurant's default afterwards.
     */
    public String getExpeditionType() {
        return sharedPreferences.getString(
                "KEY_EXPEDITION_TYPE", (this.order == null) ?
                        "DELIVERY" : getRestaurant().defaultExpeditionType()
        );
    }

    /**
     * Precedence: the suggested address, then the basket's selected address, then a new `Address`.
     * The new address is marked delivering with the restaurant's delivery fee only when the vendor
     * is available.
     */
    public Address getInvoiceAddress(Basket SB, Address suggestedAddress) {
        if (suggestedAddress != null) {
            return suggestedAddress;
        }
        if (SB.getSelectedAddress() != null) {
            return SB.getSelectedAddress();
        }

        Address addressForPickup = new Address();
        if (getRestaurant().isVendorAvailable()) {
            addressForPickup.setDeliveryFee(getRestaurant().getDeliveryFee());
            addressForPickup.setDelivering(true);
        }

        return addressForPickup;
    }

    public OrderInvoice getOrderInvoice(Address address, Basket basket) {
        // All amounts are ints, so each percentage below is truncated by integer division.
        int foodPrice, deliveryFee, deliveryDiscountAmount, taxAmount, tax, containerFee, payAmount, foodDiscount, vipDiscount = 0, couponDiscount = 0, packingDiscountAmount = 0, bankDiscountAmount = 0, companyDiscount = 0;
        int cashBack = 0, taxDiscountAmount = 0, finalDiscount, totalPriceWithoutDiscount;

        Coupon usedCoupon = basket.getSelectedCoupon();
        User user = userManager.getUser();
        ArrayList<VipDiscountPlan> planList = userManager.getUser().getVipDiscountPlans();
        ArrayList<Integer> eligibleProductsQuantity = new ArrayList<>();
        ArrayList<Integer> eligibleProductsPrice = new ArrayList<>();
        int planListSize = (planList != null ? planList.size() : 0);
        for (int i = 0; i < planListSize; i++) {
            eligibleProductsQuantity.add(Integer.valueOf(0));
        }

        // A null payment type is treated as ONLINE, so the `equals` calls below cannot fail.
        if (paymentType == null) {
            paymentType = "ONLINE";
        }
        OrderInvoice invoice;
        foodPrice = 0;
        containerFee = 0;
        taxAmount = 0;
        foodDiscount = 0;

        // Per item: gross price, container fee and tax on the price after discount, at the item's
        // VAT. For example, price 100000, discount 20000, count 2 and VAT 9 give tax
        // (80000·2)·9/100 = 14400. Product discounts count only when the restaurant allows the
        // current payment type.
        for (Food food : basket.getItems().keySet()) {
            int productCount;
            if (basket.getItems().get(food) == null) {
                productCount = 0;
            } else {
                productCount = basket.getItems().get(food);
            }

            foodPrice += food.getPrice() * productCount;
            containerFee += food.getContainerPrice() * productCount;
            taxAmount += (NumberHelper.positiveDifference(food.getPrice(), food.getDiscount()) * productCount) * food.getVat() / 100;

            if (getRestaurant().getAllowedPaymentTypes().contains(paymentType)) {
                foodDiscount += food.getDiscount() * productCount;
            }

            // Toppings are multiplied by the parent item's count and taxed at the parent food's
            // VAT.
            for (Topping t : food.getSelectedToppings()) {
                foodPrice += t.getPrice() * productCount;
                taxAmount += (NumberHelper.positiveDifference(t.getPrice(), t.getDiscount()) * productCount) * food.getVat() / 100;
                containerFee += t.getContainerPrice() * productCount;
                if (getRestaurant().getAllowedPaymentTypes().contains(paymentType)) {
                    foodDiscount += t.getDiscount() * productCount;
                }

            }

        }
        // Free products from the coupon are added to the gross food price.
        if (usedCoupon != null && usedCoupon.getReward().getExtraProducts() != null) {
            for (CouponProduct couponPr : usedCoupon.getReward().getExtraProducts()) {
                foodPrice += couponPr.getPrice() * couponPr.getQuantity();
            }
        }

        // The coupon's basket discount applies to food after product discounts. A percent or
        // percentage coupon also lowers `taxAmount` by its own rate, while a cash-back coupon goes
        // to `cashBack` instead of the discount.
        if (usedCoupon != null && usedCoupon.getReward().getBasketDiscount() != null) {
            com.syvarex.android.model.Discount couponDg = usedCoupon.getReward().getBasketDiscount();
            if (!couponDg.isCashBack()) {
                couponDiscount = couponDg.apply(foodPrice - foodDiscount);
                String currentCase = couponDg.getType();
                foodDiscount += couponDiscount;

                if (("percent".equals(currentCase) || "percentage".equals(couponDg.getType()))) {
                    taxAmount = taxAmount - couponDg.apply(taxAmount);
                }
            } else {
                cashBack += couponDg.apply(foodPrice - foodDiscount);
            }

        }

        // VIP cash back plans add the best one on top of the coupon cash back
        int vipCashBack = 0;
        // VIP plans apply only when no voucher discount exists and payment is online. Cash plans
        // compete for `vipDiscount` and the other plans for VIP cash back, each taking the largest
        // result on the net food price.
        if (user.isVip() && this.voucherDiscountAmount <= 0 && paymentType.equals(OrderInfo.PAYMENT_TYPE_ONLINE)) {
            for (int i = 0; i < planListSize; i++) {
                VipDiscountPlan plan = planList.get(i);
                if (plan.isCash()) {
                    vipDiscount = Math.max(vipDiscount, plan.apply(foodPrice - foodDiscount));
                } else {
                    vipCashBack = Math.max(vipCashBack, plan.apply(foodPrice - foodDiscount));
                }
            }
        }
        cashBack += vipCashBack;

        // A restaurant-level container fee replaces the per-item sum. With AMOUNT the fee is flat;
        // otherwise it is a percentage of net food, so 5 on 200000 gives 10000.
        if (getRestaurant().getContainerFee() > 0) {
            if (getRestaurant().getContainerPriceType().equals("AMOUNT")) {
                containerFee = getRestaurant().getContainerFee();
            } else {
                containerFee = (foodPrice - foodDiscount) * getRestaurant().getContainerFee() / 100;
            }
        }
        // Packing discounts: a restaurant-wide percentage first, then the coupon applied to what
        // remains, as cash back or as discount.
        if (containerFee > 0) {
            if (getRestaurant().isDiscountForAll() && getRestaurant().getAllowedPaymentTypes().contains(paymentType)) {
                packingDiscountAmount = (int) (0 + (containerFee * getRestaurant().getDiscountValue() / 100.0));
            }

            if (usedCoupon != null && usedCoupon.getReward().getPackagingDiscount() != null) {
                com.syvarex.android.model.Discount couponDg = usedCoupon.getReward().getPackagingDiscount();
                if (couponDg.isCashBack()) {
                    cashBack += couponDg.apply(containerFee - packingDiscountAmount);
                } else {
                    packingDiscountAmount += couponDg.apply(containerFee - packingDiscountAmount);
                }
            }
        }
        // A negative delivery fee on the address falls back to the restaurant's service fee.
        deliveryFee = this.getInvoiceAddress(basket, address).getDeliveryFee();
        if (deliveryFee < 0) {
            deliveryFee = getRestaurant().getServiceFee();
        }

        // The delivery discount follows the same pattern as packing: the restaurant-wide
        // percentage first, then the coupon on the remainder.
        if (getRestaurant().isDiscountForAll() && getRestaurant().getAllowedPaymentTypes().contains(paymentType)) {
            deliveryDiscountAmount = (int) (0 + (deliveryFee * getRestaurant().getDiscountValue() / 100.0));
        } else {
            deliveryDiscountAmount = 0;
        }

        if (usedCoupon != null && usedCoupon.getReward().getDeliveryDiscount() != null) {
            com.syvarex.android.model.Discount couponDg = usedCoupon.getReward().getDeliveryDiscount();
            if (couponDg.isCashBack()) {
                cashBack += couponDg.apply(deliveryFee - deliveryDiscountAmount);
            } else {
                deliveryDiscountAmount += couponDg.apply(deliveryFee - deliveryDiscountAmount);
            }
        }

        // Tax is added only when enabled and not already included in prices. It covers products,
        // and delivery and packaging net of their discounts at the restaurant's rate. For example,
        // delivery 20000, discount 5000 and rate 9 add 1350.
        if (getRestaurant().isTaxEnabled() && !getRestaurant().isTaxIncluded()) {
            if (getRestaurant().isTaxEnabledInProducts()) {
                tax = 0 + taxAmount;
            } else {
                tax = 0;
            }

            if (getRestaurant().isTaxEnabledInDeliveryFee() && !getRestaurant().isZFExpress()) {
                tax += (NumberHelper.positiveDifference(deliveryFee, deliveryDiscountAmount) * getRestaurant().getTax()) / 100;
            }

            if (getRestaurant().isTaxEnabledInPackaging()) {
                tax += (NumberHelper.positiveDifference(containerFee, packingDiscountAmount) * getRestaurant().getTax()) / 100;
            }
        } else {
            tax = 0;
        }

        if (usedCoupon != null && usedCoupon.getReward().getTaxDiscount() != null) {
            com.syvarex.android.model.Discount couponDg = usedCoupon.getReward().getTaxDiscount();
            if (couponDg.isCashBack()) {
                cashBack += couponDg.apply(0 + tax);
            } else {
                taxDiscountAmount = couponDg.apply(0 + tax);
            }
        }

        // For non-cash payments this reduction comes after delivery tax was already computed on
        // the earlier fee.
        if (!paymentType.equals(OrderInfo.PAYMENT_TYPE_CASH)) {
            deliveryFee = NumberHelper.positiveDifference(deliveryFee, getRestaurant().getZFDeliveryFeeDiscount());
        }
        // A percentage bank discount is taken on the gross food price; an amount discount is used
        // as is. A cashBack operation moves it into cash back.
        if (selectedBank != null) {
            int discount = 0;
            if (selectedBank.getDiscount() > 0) {
                if (selectedBank.getDiscountType().equals("percentage")) {
                    discount = foodPrice * selectedBank.getDiscount() / 100;
                }
                if (selectedBank.getDiscountType().equals("amount")) {
                    discount = selectedBank.getDiscount();
                }
            }
            if ("cashBack".equals(selectedBank.getDiscountOperation())) {
                cashBack += discount;
            } else {
                bankDiscountAmount = discount;
            }
        }
        // An address id of -1 uses the user's company percentage on net food, for online payment
        // only. A company address with a positive discount instead applies that address's own
        // discount.
        if (getInvoiceAddress(basket, address).getAddressId() == -1) {
            int userDiscount = user.getCompanyDiscount();
            if (userDiscount > 0 && paymentType.equals(OrderInfo.PAYMENT_TYPE_ONLINE)) {
                companyDiscount = (((NumberHelper.positiveDifference(foodPrice, foodDiscount)) * userDiscount) / 100);
            }
        } else if (getInvoiceAddress(basket, address).isCompany() &&
                getInvoiceAddress(basket, address).getDiscount().getValue() > 0 &&
                paymentType.equals(OrderInfo.PAYMENT_TYPE_ONLINE)) {
            companyDiscount = getInvoiceAddress(basket, address).getDiscount().apply(
                    NumberHelper.positiveDifference(foodPrice, foodDiscount));
        }

        // Only the largest of VIP, company, bank and voucher discounts counts. For example, 3000,
        // 0, 5000 and 0 add 5000, on top of the food, delivery, tax and packing discounts.
        finalDiscount = foodDiscount +
                (Math.max(Math.max(
                        Math.max(vipDiscount, companyDiscount), bankDiscountAmount),
                        voucherDiscountAmount
                )) + deliveryDiscountAmount +
                taxDiscountAmount + packingDiscountAmount;

        totalPriceWithoutDiscount = foodPrice + deliveryFee + tax + containerFee;

        // For non-VIP, non-cash orders without a voucher or company discount, the restaurant
        // discount on net food becomes cash back when it beats the cash back gathered so far.
        if (!user.isVip() && !paymentType.equals(OrderInfo.PAYMENT_TYPE_CASH) && voucherDiscountAmount == 0 && companyDiscount == 0 && getRestaurant().getDiscount() > 0) {
            cashBack = Math.max((int) ((foodPrice - foodDiscount) * getRestaurant().getDiscount() / 100), cashBack);
        }

        invoice = new OrderInvoice();
        invoice.setCouponDiscount(couponDiscount);
        invoice.setBankDiscount(bankDiscountAmount);
        invoice.setTax(tax);
        invoice.setTaxDiscount(taxDiscountAmount);
        invoice.setCashBack(cashBack);
        invoice.setTotalFoodPrice(foodPrice);
        invoice.setFoodDiscount(foodDiscount);
        invoice.setPackingPrice(containerFee);
        invoice.setVipDiscount(vipDiscount);
        invoice.setCompanyDiscount(companyDiscount);
        invoice.setPackingDiscount(packingDiscountAmount);
        invoice.setDeliveryDiscount(deliveryDiscountAmount);
        invoice.setDeliveryFee(deliveryFee);
        invoice.setTotalDiscount(finalDiscount);
        invoice.setTotalPriceWithoutDiscount(totalPriceWithoutDiscount);
        payAmount = totalPriceWithoutDiscount - finalDiscount;
        invoice.setPayAmount(payAmount);
        return invoice;
    }

    /**
     * Uses the server's basket total, and returns 0 before any state has been accepted.
     */
    public int getPayablePrice() {
        if (currentBasketState != null) {
            return currentBasketState.getBasket().getTotal();
        }
        return 0;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    /**
     * Lists every merged variation with its count, but returns the list only when at least one
     * variation has a known stock (0 or more). Otherwise it returns an empty list.
     */
    public ArrayList<FoodTopping> getProductVariationsIfContainsStockProduct(Basket basket) {
        ArrayList<FoodTopping> productVariations = new ArrayList<>();
        HashMap<Integer, Integer> productVariationIds = basket.getMergedToppingsBasket();
        boolean shouldAddProduct = false;
        for (Integer key : productVariationIds.keySet()) {
            productVariations.add(new FoodTopping(key, productVariationIds.get(key), new ArrayList<>()));
            if (getStockForProduct(key) >= 0 && !shouldAddProduct) {
                shouldAddProduct = true;
            }
        }

        if (shouldAddProduct) {
            return productVariations;
        } else {
            return new ArrayList<>();
        }
    }

    @NonNull
    public Restaurant getRestaurant() {
        return order.currentRestaurant;
    }

    public Bank getSelectedBank() {
        return selectedBank;
    }

    /**
     * Returns the converted stock of the first matching item, or -1 when the list is empty or no
     * item has this id.
     */
    public int getStockForProduct(int productId) {
        if (ValidatorHelper.listSize(stocks) > 0) {
            for (StockItem stockItem : stocks) {

                if (stockItem.getId() == productId) {
                    return convertStockFormat(stockItem.getStock());
                }
            }
        }
        return -1;
    }

    public ArrayList<StockItem> getStocks() {
        return stocks;
    }

    public int getVoucherDiscountAmount() {
        return voucherDiscountAmount;
    }

    /**
     * Matches menu foods against the link's ids and adds each with the count of the first
     * `BasketFood` that has that id. `shouldSelectToppings` is true, so foods with topping groups
     * are rejected. A food listed in several categories is added once per listing.
     */
    public void handleDeepLinkFoods(Basket SB, ArrayList<BasketFood> basketFoods, ArrayList<MenuCategory> menus) {
        ArrayList<Integer> proVarIds = new ArrayList<>();
        for (BasketFood basketFood : basketFoods) {
            proVarIds.add(basketFood.getId());
        }
        for (MenuCategory menuCategory : menus) {
            if (menuCategory.getProducts() != null) {
                for (Food food : menuCategory.getProducts()) {
                    if (proVarIds.contains(food.getId())) {
                        putFood(SB, food, basketFoods.get(proVarIds.indexOf(food.getId())).getCount(), true, "deeplink");
                    }
                }
            }
        }
    }

    public boolean hasActiveCoupon(Basket basket) {
        return basket.getSelectedCoupon() != null && !basket.getSelectedCoupon().isNoCoupon();
    }

    public boolean hasStock() {
        return ValidatorHelper.listSize(stocks) > 0;
    }

    /**
     * Does nothing when the restaurant has no default pre-order item. After the basket validates
     * its pre-order, today's group and the default item are saved only if both parts are null.
     */
    public void initializePreOrderTime(Basket basket) {
        if (getRestaurant().getDefaultPreOrderDateItem(application.getResources()) == null) {
            return;
        }

        basket.checkValidationPreOrder();
        if (basket.getPreorderDateItem() == null && basket.getPreorderDateGroup() == null) {
            savePreOrder(
                    getRestaurant().getTodayPreOrderDateGroup(application.getResources()),
                    getRestaurant().getDefaultPreOrderDateItem(application.getResources()),
                    basket
            );
        }
    }

    /**
     * Publishes an empty state for the newly opened vendor and drops the pre-order of a basket
     * that already has items.
     */
    public void initializeVendor(Basket basket) {
        basketStateContainer.onNext(Resource.success(null));
        if (basket.getItems().size() > 0) {
            basket.clearPreOrder();
        }
    }

    /**
     * Cash needs the restaurant to accept it, a server total below the app-wide cash limit, and no
     * saved pre-order.
     */
    public boolean isCashPaymentAvailable(Basket basket) {
        return getRestaurant().getPaymentTypes().contains(Restaurant.PAYMENT_TYPE_CASH) &&
                getPayablePrice() < MyApplication.maxAllowedCashAmount &&
                !isPreOrderSaved(basket);
    }

    public boolean isLoading() {
        return basketStateContainer.getValue().status == Resource.Status.LOADING;
    }

    public boolean isNoCoupon(Basket SB) {
        return SB.getSelectedCoupon() != null && SB.getSelectedCoupon().isNoCoupon();
    }

    /**
     * Requires both the group and the item, and a non-empty item value.
     */
    public boolean isPreOrderSaved(Basket SB) {
        return !(SB.getPreorderDateGroup() == null || SB.getPreorderDateItem() == null) &&
                ValidatorHelper.isValidString(SB.getPreorderDateItem().getValue());
    }

    public boolean isUseCredit() {
        return this.useCredit;
    }

    public void notifyDataChanged() {
        this.postValue(this.order);
    }

    /**
     * For a comment image, the variation container is looked up in the restaurant menus by the
     * image's food, and the image source is passed along. Otherwise the given container is used.
     */
    public void onThumbnailImageClick(Activity activity, FoodVariationContainer fvc, CommentImage cm) {

        Bundle bundle = new Bundle();
        if (cm != null) {
            bundle.putString(ProductDetailsActivity.Companion.getARG_CURRENT_SOURCE(), cm.getCurrentImageSource());
            bundle.putParcelable(ProductDetailsActivity.Companion.getARG_FOOD_VARIATION_CONTAINER(), FoodVariationContainer.getFoodVariationContainerByID(getRestaurant().getMenus(), cm.getFood()));
        } else {
            bundle.putParcelable(ProductDetailsActivity.Companion.getARG_FOOD_VARIATION_CONTAINER(), fvc);
        }
        bundle.putString(ProductDetailsActivity.Companion.getARG_RESTAURANT(), getRestaurant().getVendorCode());
        IntentHelper.startActivityForResult(activity, ProductDetailsActivity.class, PRODUCT_DETAIL_REQUEST_CODE, bundle);
    }

    public void onZooketThumbnailImageClick(Activity activity, String productVariationId) {
        ZooketProductDetailActivity.Companion.starter(activity, productVariationId, false);
    }

    /**
     * Stores the container's current value as JSON; `fetchBasketState` reads it back with the
     * matching generic type.
     */
    public void persistBasketState() {

        final String stateString = gson.toJson(basketStateContainer.getValue());
        sharedPreferences.edit().putString("KEY_BASKET_STATE", stateString).apply();
    }

    public void putFood(Basket SB, Food food, boolean shouldSelectToppings, String action) {
        putFood(SB, food, 1, shouldSelectToppings, action);
    }

    /**
     * Rebuilds the server basket while keeping the current credit, payment and expedition choices.
     * The carried-over commands come first, followed by the initial ones. Only the local code is
     * reset, so the next sync runs without a basket code.
     */
    public void recreateBasket(Basket SB, boolean shouldNavigate, ArrayList<BasketCommand> doNotImplementedCommands) {
        resetBasketCode();
        ArrayList<BasketCommand> basketActions = new ArrayList<>(doNotImplementedCommands);
        addInitialCommands(SB, basketActions);

        basketActions.add(BasketCommand.Companion.UseCredit(useCredit));
        basketActions.add(BasketCommand.Companion.SetPaymentType(
                this.paymentType
        ));
        basketActions.add(BasketCommand.Companion.SetExpeditionType(
                getExpeditionType()
        ));
        if (Coupon.noCoupon(getRestaurant().getVendorCode()).equals(SB.getSelectedCoupon())) {
            basketActions.add(BasketCommand.Companion.SetCoupon(null));
        } else if (SB.getSelectedCoupon() != null && SB.getSelectedCoupon().isSelectedByUser()) {
            basketActions.add(BasketCommand.Companion.SetCoupon(SB.getSelectedCoupon().getId()));
        }
        if (addressBarObservable.getAddressBarState() instanceof AddressBarStateAddress) {
            int addressId = ((AddressBarStateAddress) addressBarObservable.getAddressBarState()).getAddressId();

            if (addressId > 0) {
                basketActions.add(BasketCommand.Companion.SetAddress(addressId));
            }
        }

        // The basket type follows the basket contents here, whereas `createBasket` takes it from
        // its caller.
        basketActions.add(BasketCommand.Companion.SetType(SB.hasDailyDealProduct() ? "daily_deal" : "normal"));
        resetBasketState();
        sendActions(SB, shouldNavigate, basketActions);
        resyncProducts(SB, shouldNavigate);
    }

    /**
     * Logs analytics, removes the product and reports `ACTION_REMOVE`. A coupon refresh is
     * scheduled only in the restaurant-details context or earlier; later contexts rely on server
     * syncs.
     */
    public void removeFood(Basket SB, Food oFood, boolean checkTopping, String actionName) {
        analyticsHelper.setEvent("remove product", actionName);
        analyticsHelper.setEvent("remove badged product", oFood.getPopularityBadgeName());
        SB.removeProduct(oFood,  checkTopping, basketItemBox);
        productActionsSubject.onNext(Resource.success(new BasketAction(oFood, BasketAction.ACTION_REMOVE)));
        if (basketContext <= CONTEXT_RESTAURANT_DETAILS) {
            scheduleCouponRefresh(SB);
        }
    }

    /**
     * Each setter posts the order, so observers see four updates.
     */
    public void resetPaymentData() {
        setPaymentType("ONLINE");
        setUseCredit(false);
        setSelectedBank(null);
        setVoucherDiscountAmount(0);
    }

    /**
     * Sends ClearBasket followed by one SetProduct per local item, so the server's product list
     * ends up matching the local basket exactly.
     */
    public void resyncProducts(Basket SB, boolean shouldNavigate) {
        ArrayList<BasketCommand> basketActions = new ArrayList<>();
        basketActions.add(BasketCommand.Companion.ClearBasket());
        for (Food food : SB.getItems().keySet()) {
            basketActions.add(
                    BasketCommand.Companion.SetProduct(
                            food,
                            SB.getItems().get(food),
                            ObservableOrderManager.this
                    )
            );
        }
        sendActions(SB, shouldNavigate, basketActions);
    }

    /**
     * Persists the basket and re-emits coupons so observers refresh. The description set here is
     * the one already on the basket.
     */
    public void saveOrderDescription(Basket basket) {
        basket.setOrderDescription(basket.getOrderDescription());

        basketBox.put(basket);
        refreshCouponsSubject();
    }

    /**
     * Stores the pre-order on the basket through the basket manager, then writes it to `basketBox`
     * and posts the order.
     */
    public void savePreOrder(PreOrderDateGroup group, PreOrderDateItem item, Basket SB) {
        savePreOrderToBasket(group, item, SB);
        basketBox.put(SB);
        this.postValue(this.order);
    }


    /**
     * Prefers the address-bar address when it appears in the list and passes validation. It uses
     * the list's instance and `setCurrentAddress`, which also sends SetAddress. Otherwise the
     * first address, if valid, is applied only locally.
     */
    public void selectBestAddress(Basket basket, ArrayList<Address> addresses) {
        if (ValidatorHelper.listSize(addresses) == 0) return;

        AddressBarState addressBarState = addressBarObservable.getAddressBarState();

        if (addressBarState instanceof AddressBarStateAddress) {
            Address addressInBarState = ((AddressBarStateAddress) addressBarState).getAddress();

            if (addressInBarState != null && addresses.contains(addressInBarState)) {
                addressInBarState = addresses.get(addresses.indexOf(addressInBarState));

                if (validateAddress(addressInBarState) == null) {
                    setCurrentAddress(basket, addressInBarState);

                    return;
                }
            }
        }

        if (validateAddress(addresses.get(0)) == null) {
            applyAddressToBasket(basket, addresses.get(0));
        }
    }

    /**
     * Varargs form that wraps the commands in a list for the debounced `sendActions`.
     */
    public void sendActions(Basket basket, Boolean shouldNavigate, BasketCommand... basketCommands) {
        ArrayList<BasketCommand> commands = new ArrayList<>();
        commands.addAll(Arrays.asList(basketCommands));

        sendActions(basket, shouldNavigate, commands);
    }

    public final void setBasketCode(String basketCode) {
        this.basketCode = basketCode;

        sharedPreferences.edit().putString("KEY_BASKET_CODE", basketCode).apply();
    }

    public void setBasketContext(int context) {
        this.basketContext = context;
    }

    /**
     * Coupons that are not earned are ignored. Otherwise the coupon is selected locally and, in
     * the basket-list or later context, sent to the server.
     */
    public void setCoupon(Basket SB, Coupon coupon, boolean selectedByUser) {
        if (!coupon.isEarned()) {
            return;
        }
        selectCoupon(SB, coupon, selectedByUser);
        if (basketContext >= CONTEXT_BASKET_LIST)
            sendActions(SB, false, BasketCommand.Companion.SetCoupon(coupon.getId()));
    }

    /**
     * The returned LiveData gets a value only when the address is valid. A null basket skips the
     * server command but still reports success.
     */
    public LiveData<Resource<Address>> setCurrentAddress(Basket SB, @NonNull Address address) {
        MutableLiveData<Resource<Address>> result = new MutableLiveData<>();
        if (validateAddress(address) == null) {
            if (SB != null) {
                sendActions(SB, false, BasketCommand.Companion.SetAddress(address.getAddressId()));
            }
            result.postValue(Resource.success(address));
        }

        return result;
    }

    public void setExpeditionType(String expeditionType) {
        sharedPreferences.edit().putString("KEY_EXPEDITION_TYPE", expeditionType).apply();
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        this.postValue(this.order);
    }

    /**
     * A null restaurant keeps the current one but still posts the order. A non-null one is also
     * saved as JSON for the next construction.
     */
    public void setRestaurant(@Nullable Restaurant restaurant) {

        if (restaurant != null) {

            order.currentRestaurant = restaurant;
            sharedPreferences.edit().putString("KEY_CURRENT_RESTAURANT", new Gson()
                    .toJson(restaurant)).apply();
        }
        this.postValue(this.order);

    }

    public void setSelectedBank(Bank selectedBank) {
        this.selectedBank = selectedBank;
        this.postValue(this.order);
    }

    public void setUseCredit(boolean useCredit) {
        this.useCredit = useCredit;
        this.postValue(this.order);
    }

    public void setVoucherDiscountAmount(int voucherDiscountAmount) {
        this.voucherDiscountAmount = voucherDiscountAmount;
        this.postValue(this.order);
    }

    /**
     * Never returns null; an empty `Order` is returned before anything has been posted.
     */
    @NonNull
    @Override
    public Order getValue() {
        return super.getValue() == null ? new Order() : super.getValue();
    }

    /**
     * Checks run in order: a voucher question when a code was entered but no discount applied,
     * then a cash warning, then a missing bank for online payment. Each check returns a LiveData
     * already holding its error key. The request is then rebuilt, and a failure to save the vendor
     * suggestion is only logged.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<Resource<Payable>> submitOrder(Basket basket, String voucherCode, boolean shouldConfirmVoucher, boolean shouldConfirmCash) {
        newOrderRequest = null;
        MutableLiveData<Resource<Payable>> result = new MutableLiveData<>();
        if (shouldConfirmVoucher && ValidatorHelper.isValidString(voucherCode) && voucherDiscountAmount <= 0) {
            result.postValue(Resource.error("CREATION_STATE_APPLY_VOUCHER_QUESTION", null));
            return result;
        }
        if (shouldConfirmCash && OrderInfo.PAYMENT_TYPE_CASH.equals(paymentType)) {
            result.postValue(Resource.error("CREATION_STATE_CASH_PAYMENT_WARNING", null));
            return result;
        }
        if (OrderInfo.PAYMENT_TYPE_ONLINE.equals(paymentType) && selectedBank == null) {
            result.postValue(Resource.error("CREATION_STATE_SELECT_BANK_ERROR", null));
            return result;
        }
        buildOrderRequest(basket, voucherCode);

        try {
            suggestionHelper.putSuggestion(new SuggestionItem(getRestaurant().getTitle(), getRestaurant().getVendorCode(), "VENDOR"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Repository results go to the returned LiveData as loading, success or error; the
        // subscription is not added to `disposables`.
        orderRepository.submitOrder(newOrderRequest).subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(new ResourceConsumer<Payable>(application.getResources()) {

                               @Override
                               public void onError(@Nullable Payable data, @Nullable String message) {
                                   result.postValue(Resource.error(message, data));
                               }

                               @Override
                               public void onLoading(@Nullable Payable data) {
                                   result.postValue(Resource.loading(data));
                               }

                               @Override
                               public void onSuccess(@Nullable Payable data) {
                                   result.postValue(Resource.success(data));
                               }
                           }
                        ,
                        throwable -> postErrorResource(result, throwable)
                );

        return result;
    }

    private void flushPendingCommands(Boolean shouldNavigate, Basket basket, Long aLong) throws Exception {
        // A copy is passed because syncBasket mutates its list and the pending list is cleared.
        ArrayList<BasketCommand> commands;
        // Locks the same list that `sendActions` locks, so commands added during the copy are
        // neither lost nor sent twice.
        synchronized (pendingCommands) {
            commands = new ArrayList<>(pendingCommands);
            this.pendingCommands.clear();
        }
        this.syncBasket(shouldNavigate, commands, basket);
    }

    /**
     * Buffered commands are appended and the buffer is emptied. Among commands matched by
     * `equalsNotConsideringProductCount`, each older one is removed, so two matching commands at
     * t=1 and t=5 leave only t=5. Matching commands with equal timestamps are both kept.
     */
    private void deduplicateCommands(ArrayList<BasketCommand> basketCommands) {
        ArrayList<BasketCommand> expiredCommands = new ArrayList<>();
        basketCommands.addAll(bufferedCommands);
        bufferedCommands.clear();

        for (BasketCommand basketCommand : basketCommands) {
            for (BasketCommand otherBasketCommand : basketCommands) {
                if (basketCommand.equalsNotConsideringProductCount(otherBasketCommand) &&
                        basketCommand.getTimeStamp() > otherBasketCommand.getTimeStamp()) {
                    expiredCommands.add(otherBasketCommand);
                }
            }
        }
        basketCommands.removeAll(expiredCommands);
    }

    /**
     * Runs its gates in order: disabled product, vendor state, pre-order, stock, capacity,
     * toppings. Each failure emits an error with `ACTION_ADD` and returns before the basket
     * changes.
     */
    public void putFood(Basket SB, Food food, int productCount, boolean shouldSelectToppings, String actionName) {
        analyticsHelper.setEvent("add product", actionName);
        analyticsHelper.setEvent("add badged product", food.getPopularityBadgeName());
        // Gives the vendor a default state text when it has none.
        if (!ValidatorHelper.isValidString(getRestaurant().getVendorStateText())) {
            getRestaurant().setVendorStateText("در حال حاضر رستوران بسته است");
        }

        if (food.isDisabledUntil()) {
            productActionsSubject.onNext(Resource.error(ADD_PRODUCT_STATE_PRODUCT_IS_DISABLED, new BasketAction(food, BasketAction.ACTION_ADD)));
            return;
        }

        // State 1 continues and state 4 is rejected as not delivering. State 2 continues only when
        // the restaurant has pre-order dates and a valid pre-order is saved. Any other state is
        // rejected as closed.
        switch (getRestaurant().getVendorState()) {
            case 1:
                break;
            case 4:
                productActionsSubject.onNext(Resource.error(ADD_PRODUCT_STATE_VENDOR_DOES_NOT_DELIVER, new BasketAction(food, BasketAction.ACTION_ADD)));
                return;
            case 2:
                if (!hasPreOrderDates()) {
                    productActionsSubject.onNext(Resource.error(ADD_PRODUCT_STATE_VENDOR_IS_CLOSED, new BasketAction(food, BasketAction.ACTION_ADD)));
                    return;
                }

                if (!isPreOrderSaved(SB)) {
                    productActionsSubject.onNext(Resource.error(ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED, new BasketAction(food, BasketAction.ACTION_ADD)));

                    return;
                }
                break;
            default:
                productActionsSubject.onNext(Resource.error(ADD_PRODUCT_STATE_VENDOR_IS_CLOSED, new BasketAction(food, BasketAction.ACTION_ADD)));
                return;
        }

        // Even an open vendor requires a pre-order choice when it offers pre-order dates; only the
        // non-null check is applied here.
        if (hasPreOrderDates() && !hasPreOrderSelection(SB)) {
            productActionsSubject.onNext(Resource.error(ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED, new BasketAction(food, BasketAction.ACTION_ADD)));

            return;
        }

        int oldcount = getCountByFoodId(food, SB);
        // A known stock must cover the new total. For example, stock 3, 2 already in the basket
        // and 2 more requested gives 4 > 3, which is rejected as out of stock.
        if (getStockForProduct(food.getId()) >= 0 && getStockForProduct(food.getId()) < oldcount + productCount) {
            productActionsSubject.onNext(Resource.error(ADD_PRODUCT_OUT_OF_STOCK, new BasketAction(food, BasketAction.ACTION_ADD)));
            return;
        }

        // A negative capacity means no cap; otherwise the new total may not exceed it.
        if (food.getCapacity() >= 0 && food.getCapacity() < oldcount + productCount) {
            productActionsSubject.onNext(Resource.error(ADD_PRODUCT_MORE_THAN_CAP, new BasketAction(food, BasketAction.ACTION_ADD)));
            return;
        }

        if (shouldSelectToppings && food.getToppingGroups().size() > 0) {
            productActionsSubject.onNext(Resource.error(ADD_PRODUCT_STATE_TOPPINGS_NOT_SELECTED, new BasketAction(food, BasketAction.ACTION_ADD)));

            return;
        }

        if (!food.isToppingValid()) {
            productActionsSubject.onNext(Resource.error(ADD_PRODUCT_STATE_INVALID_TOPPINGS, new BasketAction(food, BasketAction.ACTION_ADD)));

            return;
        }

        // When `addProduct` returns true, any of the following may follow: a no-coupon marker
        // whose title is not this vendor's code is cleared, the temporary products, address and
        // payment data are reset, and the coupon is cleared for restaurants without coupons.
        boolean shouldCheckSelectedCoupon = SB.addProduct(food, productCount, basketItemBox);
        productActionsSubject.onNext(Resource.success(new BasketAction(food, BasketAction.ACTION_ADD)));

        if (basketContext <= CONTEXT_RESTAURANT_DETAILS) {
            scheduleCouponRefresh(SB);
        }
        if (shouldCheckSelectedCoupon) {
            if (isNoCoupon(SB) && !SB.getSelectedCoupon().getTitle().equals(getRestaurant().getVendorCode())) {
                clearCoupon(SB);
            }
            clearTemporaryBasketProducts();
            applyAddressToBasket(SB, null);
            resetPaymentData();
            if (!getRestaurant().isHasCoupon()) {
                clearCoupon(SB);
            }
        }
    }


    /**
     * Publishes loading with the current state right away, then queues the commands and restarts
     * the 500 ms timer. Once calls stop, one flush sends everything queued, using the basket and
     * `shouldNavigate` of the last call.
     */
    public void sendActions(Basket basket, boolean shouldNavigate, ArrayList<BasketCommand> basketActions) {

        this.basketStateContainer.onNext(Resource.loading(currentBasketState));
        synchronized (pendingCommands) {
            this.pendingCommands.addAll(basketActions);
        }
        if (this.sendActionsTimer != null) {
            this.sendActionsTimer.dispose();
        }


        this.sendActionsTimer = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> flushPendingCommands(shouldNavigate, basket, aLong));
    }
}
