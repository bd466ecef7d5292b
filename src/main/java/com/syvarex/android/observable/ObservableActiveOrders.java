/*
 * Keeps the active orders of the logged-in user as LiveData that holds a Resource of the list.
 * refreshOrders chooses between fetching, reposting the cache and posting an empty list, from the
 * login state and the values in preferences. fetchActiveOrders sends repository results to
 * handleFetchResult, which stores the list, the count and the pull time. The delivered and
 * not-delivered calls change the matching order's status in place and post the whole list.
 * refreshOrders, handleFetchResult and the delayed removal all lock on this instance, and
 * isFetching allows one fetch at a time.
 */
package com.syvarex.android.observable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Resource;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.ui.model.ResourceConsumer;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Active orders of the logged-in user. The count and the pull/push times are kept in
 * shared preferences; the orders are fetched again when the last pull is older than
 * 2 minutes, when a newer push time was saved, or when the cached list does not match the count.
 */
@Singleton
public class ObservableActiveOrders extends MutableLiveData<Resource<List<ActiveOrder>>> {

    private static final String KEY_ACTIVE_ORDERS_COUNT = "KEY_ACTIVE_ORDERS_COUNT";
    private static final String KEY_PUSH_TIME = "KEY_PUSH_TIME";
    private static final String KEY_PULL_TIME = "KEY_PUll_TIME";
    /**
     * 120000 ms = 2 × 60 × 1000.
     */
    private static final long UPDATE_INTERVAL = 120000;

    public final SharedPreferences preferences;
    public final Application application;
    public final OrderRepository orderRepository;
    public final AppExecutors appExecutors;
    public final UserManager userManager;

    /**
     * Cleared only by handleFetchError and by the ERROR and SUCCESS branches of handleFetchResult.
     */
    public final AtomicBoolean isFetching = new AtomicBoolean(false);
    /**
     * refreshOrders reloads this from KEY_ACTIVE_ORDERS_COUNT before it decides anything.
     */
    public int activeOrderCount = 0;
    /**
     * resetToEmpty, clearCache and a successful fetch replace this list rather than clearing it,
     * so a list that was already posted keeps its contents.
     */
    public List<ActiveOrder> activeOrders = new ArrayList<>();
    /**
     * Kept in a field so every onActive registers the same Observer instance.
     */
    private final Observer<Boolean> loginObserver = this::handleLoginChange;

    @Inject
    public ObservableActiveOrders(SharedPreferences preferences, OrderRepository orderRepository,
                           Application application, AppExecutors appExecutors,
                           UserManager userManager) {
        this.preferences = preferences;
        this.application = application;
        this.orderRepository = orderRepository;
        this.appExecutors = appExecutors;
        this.userManager = userManager;

        // A MutableLiveData built without a value returns null here, so construction always posts
        // an empty success and then refreshes.
        if (getValue() == null) {
            resetAndRefresh();
        }

    }

    /**
     * Example: pull saved at 1,000,000 ms and now 1,121,000 ms gives a gap of 121,000, which is
     * over 120,000, so the pull is expired. With no saved pull the default 0 makes any real clock
     * time expired.
     */
    public final boolean isPullExpired() {
        long savedPullTime = preferences.getLong(KEY_PULL_TIME, 0);
        long currentTime = System.currentTimeMillis();
        return (currentTime - savedPullTime) > UPDATE_INTERVAL;
    }

    public void fetchActiveOrders() {
        // Only the caller that flips false to true starts a request. Callers that arrive during a
        // fetch return without posting.
        if (isFetching.compareAndSet(false, true)) {
            // The cached list goes out with the loading state, so observers keep their data during
            // the request.
            postValue(Resource.loading(activeOrders));

            // The request is subscribed on networkIO, and results and errors are handled on
            // diskIO.
            orderRepository
                    .getActiveOrders()
                    .observeOn(Schedulers.from(appExecutors.diskIO()))
                    .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                    .subscribe(this::handleFetchResult, this::handleFetchError);
        }
    }

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
     * hence the two calls.
     */
    public void foodWasGood(Context context, ActiveOrder activeOrder) {
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.Companion.getARG_URL(), activeOrder.getReviewYes());
        bundle.putString(WebViewActivity.Companion.getARG_TITLE(), context.getString(R.string.review));
        if (context instanceof Activity)
            IntentHelper.startActivity(context, WebViewActivity.class, bundle);
        else
            IntentHelper.startActivity(context, WebViewActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Opens the getReviewNo page, with no extra flags for any kind of context.
     */
    public void foodWasNotGood(Context context, ActiveOrder activeOrder) {
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.Companion.getARG_URL(), activeOrder.getReviewNo());
        bundle.putString(WebViewActivity.Companion.getARG_TITLE(), context.getString(R.string.review));
        IntentHelper.startActivity(context, WebViewActivity.class, bundle);
    }

    /**
     * Order of checks: logged out posts empty; a push newer than the pull fetches; a positive
     * count fetches when the pull expired or the cached size differs, and otherwise reposts the
     * cache; a count of zero or less posts empty. Example: count 3, 2 cached orders, pull 30 s
     * old: the sizes differ, so it fetches.
     */
    public final synchronized void refreshOrders() {
        activeOrderCount = preferences.getInt(KEY_ACTIVE_ORDERS_COUNT, 0);

        if (!userManager.isUserLogin()) {
            resetToEmpty();
        } else if (isPushNewer()) {
            fetchActiveOrders();
        } else if (activeOrderCount > 0) {
            if (isPullExpired() || activeOrders.size() != activeOrderCount) {
                fetchActiveOrders();
            } else
                postValue(Resource.success(activeOrders));
        } else {
            resetToEmpty();
        }
    }

    @Override
    public void onActive() {
        super.onActive();

        // observeForever delivers the current login value at once if one is set, so
        // handleLoginChange can start a fetch here too. isFetching stops it from doubling the
        // fetch in refreshOrders.
        this.userManager.getIsUserLoginLiveData().observeForever(loginObserver);

        refreshOrders();
    }

    public final void resetAndRefresh() {
        resetToEmpty();
        refreshOrders();
    }

    /**
     * Whether a push time was saved after the last pull.
     */
    public final boolean isPushNewer() {
        long savedPushTime = preferences.getLong(KEY_PUSH_TIME, 0);
        long savedPullTime = preferences.getLong(KEY_PULL_TIME, 0);
        // A push time of 0, meaning none was saved, never counts. Push 5,000 with pull 4,000 gives
        // true; push 4,000 with pull 4,000 gives false.
        return savedPushTime != 0 && savedPushTime > savedPullTime;
    }

    public void resetPushTime() {
        // Saving the current time makes the next refreshOrders see a push newer than any earlier
        // pull, so it fetches.
        preferences.edit().putLong(KEY_PUSH_TIME, System.currentTimeMillis()).apply();
    }

    public void sendFoodIsDelivered(final int orderId, final String statusName) {
        // The ResourceConsumer overrides below update the matching order in place and post the
        // whole list. A thrown error goes to handleDeliveryError.
        orderRepository
                .foodIsDelivered(orderId)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(new ResourceConsumer<Boolean>(application.getResources()) {
                    @Override
                    public void onLoading(@Nullable Boolean data) {
                        // findActiveOrder returns null if the list was replaced meanwhile; the
                        // list is still posted.
                        ActiveOrder activeOrder = findActiveOrder(orderId);
                        if (activeOrder != null) {
                            activeOrder.setOrderStatus(ActiveOrder.OrderStatus.Loading.getValue());
                        }
                        postValue(Resource.loading(activeOrders));
                    }

                    @Override
                    public void onError(@Nullable Boolean data, @Nullable String message) {
                        ActiveOrder activeOrder = findActiveOrder(orderId);
                        if (activeOrder != null) {
                            activeOrder.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
                        }
                        postValue(Resource.error(message, activeOrders));
                    }

                    @Override
                    public void onSuccess(@Nullable Boolean data) {
                        ActiveOrder activeOrder = findActiveOrder(orderId);
                        if (activeOrder != null) {
                            activeOrder.setOrderStatus(ActiveOrder.OrderStatus.EnjoyYourMeal.getValue());
                            activeOrder.setStatusName(statusName);
                        }
                        postValue(Resource.success(activeOrders));
                        // delay runs on RxJava's computation scheduler, so the removal happens 4 s
                        // later on another thread. It takes the instance lock that refreshOrders
                        // and handleFetchResult also use.
                        Completable.complete()
                                .delay(4, TimeUnit.SECONDS)
                                .doOnComplete(()-> { synchronized (ObservableActiveOrders.this) { removeDeliveredOrder(orderId); } })
                                .subscribe();
                    }

                    // The count drops and is saved only if the order is still listed. An empty
                    // list clears every saved key, so refreshOrders then reads count 0 and posts
                    // empty. Example: 2 orders with one removed saves count 1; refreshOrders sees
                    // size 1 equal to count 1 and reposts unless the pull expired.
                    private void removeDeliveredOrder(int orderId) throws Exception {
                        ActiveOrder activeOrder = findActiveOrder(orderId);
                        if (activeOrder != null) {
                            activeOrders.remove(activeOrder);
                            activeOrderCount -= 1;
                            preferences.edit().putInt(KEY_ACTIVE_ORDERS_COUNT, activeOrderCount).apply();
                        }

                        if (activeOrders.size() == 0)
                            clearCache();

                        refreshOrders();
                    }
                }, throwable -> handleDeliveryError(orderId, throwable));
    }

    public void sendFoodIsNotDelivered(final int orderId, final String currentStatusName) {
        // Repository results go to handleNotDeliveredResult and thrown errors to
        // handleNotDeliveredError.
        orderRepository
                .foodIsNotDelivered(orderId)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(
                        result -> handleNotDeliveredResult(orderId, currentStatusName, result),
                        throwable -> handleNotDeliveredError(orderId, throwable));
    }

    /**
     * Does not post. With the keys removed, refreshOrders reads count 0 and isPushNewer returns
     * false.
     */
    public final void clearCache() {
        activeOrderCount = 0;
        activeOrders = new ArrayList<>();
        preferences.edit()
                .remove(KEY_ACTIVE_ORDERS_COUNT)
                .remove(KEY_PUSH_TIME)
                .remove(KEY_PULL_TIME)
                .apply();
    }

    private void handleLoginChange(Boolean isLogin) {
        // null counts as logged out.
        if (isLogin != null && isLogin) {
            fetchActiveOrders();
        } else {
            clearCache();
            postValue(Resource.success(activeOrders));
        }
    }

    public final void savePullTime(long timeInMilliSecond) {
        preferences.edit().putLong(KEY_PULL_TIME, timeInMilliSecond).apply();
    }

    // status: 1 = success, 2 = error, 3 = loading
    private synchronized void handleFetchResult(Resource<List<ActiveOrder>> result) throws Exception {
        // LOADING leaves isFetching set. ERROR drops the cache and passes on the repository's
        // Resource unchanged.
        switch (result.status) {
            case Resource.Status.LOADING:
                postValue(Resource.loading(activeOrders));
                break;
            case Resource.Status.ERROR:
                clearCache();
                postValue(result);
                isFetching.set(false);
                break;
            case Resource.Status.SUCCESS:
                // A null data list is stored as an empty list with count 0.
                activeOrderCount = result.data == null ? 0 : result.data.size();
                activeOrders = result.data == null ? new ArrayList<>() : result.data;
                savePullTime(System.currentTimeMillis());
                preferences.edit().putInt(KEY_ACTIVE_ORDERS_COUNT, activeOrderCount).apply();
                for (int i = 0; i < activeOrders.size(); i++) {
                    // defTime is getCurrentDate minus the device clock now. Example: a date 5,000
                    // ms ahead of the device gives 5,000; it is negative when the device clock is
                    // ahead.
                    long diff = activeOrders.get(i).getCurrentDate().getTime() - System.currentTimeMillis();
                    activeOrders.get(i).setDefTime(diff);
                }
                // An empty result also removes the pull time saved just above.
                if (activeOrders.size() == 0)
                    clearCache();
                // Observers get result.data itself, which stays null even though activeOrders then
                // holds an empty list.
                postValue(result);
                isFetching.set(false);
                break;
        }
    }

    private void handleFetchError(Throwable throwable) throws Exception {
        isFetching.set(false);
        // Unlike an ERROR result, this keeps the cache and sends it along with the message.
        postValue(Resource.error(throwable.getMessage(), activeOrders));
    }

    private void handleDeliveryError(int orderId, Throwable throwable) throws
            Exception {
        // Puts the order back to SendingQuestion, the same as the consumer's onError.
        ActiveOrder activeOrder = findActiveOrder(orderId);
        if (activeOrder != null) {
            activeOrder.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
        }
        postValue(Resource.error(throwable.getMessage(), activeOrders));
    }

    // status: 1 = success, 2 = error, 3 = loading
    private void handleNotDeliveredResult(int orderId, String currentStatusName, Resource<Boolean> result) throws Exception {
        ActiveOrder activeOrder;
        switch (result.status) {
            case Resource.Status.LOADING:
                activeOrder = findActiveOrder(orderId);
                if (activeOrder != null) {
                    activeOrder.setOrderStatus(ActiveOrder.OrderStatus.Loading.getValue());
                }
                postValue(Resource.loading(activeOrders));
                break;
            case Resource.Status.ERROR:
                activeOrder = findActiveOrder(orderId);
                if (activeOrder != null) {
                    activeOrder.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
                }
                // The error text is resolved through the application's resources.
                postValue(Resource.error(result.getMessage(application.getResources()), activeOrders));
                break;
            case Resource.Status.SUCCESS:
                activeOrder = findActiveOrder(orderId);
                if (activeOrder != null) {
                    activeOrder.setOrderStatus(ActiveOrder.OrderStatus.SendingDelayCheck.getValue());
                    activeOrder.setStatusName(currentStatusName);
                }
                postValue(Resource.success(activeOrders));
                break;
        }
    }

    private void handleNotDeliveredError(int orderId, Throwable throwable) throws Exception {
        ActiveOrder activeOrder = findActiveOrder(orderId);
        if (activeOrder != null) {
            activeOrder.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
        }
        postValue(Resource.error(throwable.getMessage(), activeOrders));
    }

    /**
     * Unlike clearCache, this leaves preferences untouched, so the next refreshOrders still reads
     * the stored count.
     */
    public final void resetToEmpty() {
        activeOrderCount = 0;
        activeOrders = new ArrayList<>();
        postValue(Resource.success(activeOrders));
    }

    /**
     * Linear scan that returns the first order with a matching id, or null when there is none or
     * the list is empty.
     */
    public final ActiveOrder findActiveOrder(int orderId) {
        ActiveOrder activeOrder;
        if (activeOrders != null && activeOrders.size() > 0)
            for (int i = 0; i < activeOrders.size(); i++) {
                activeOrder = activeOrders.get(i);
                if (activeOrder.getOrderId() == orderId)
                    return activeOrder;
            }
        return null;
    }

    /**
     * Only delegates. Values sent with postValue are applied through this method on the main
     * thread.
     */
    @Override
    public void setValue(Resource<List<ActiveOrder>> value) {
        super.setValue(value);
    }
}
