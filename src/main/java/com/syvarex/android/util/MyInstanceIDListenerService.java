/*
 * Passes each refreshed Firebase instance token to WebEngage and Adjust, subscribes the device to
 * a fixed set of FCM topics, and registers the token with the backend. onCreate must inject the
 * Dagger fields first, because registerDeviceToken dereferences analyticsHelper,
 * rxjavaSnappFoodService and appExecutors. The backend call runs on the networkIO executor and
 * only logs whether it succeeded or failed.
 */
package com.syvarex.android.util;

import com.adjust.sdk.Adjust;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.webengage.sdk.android.WebEngage;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.requests.RegisterDeviceRequest;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.android.AndroidInjection;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    /**
     * Every token refresh subscribes to all three topics, each with its own independent call.
     */
    public static final String[] topics = {"all", "android", "customer"};
    @Inject
    public RxjavaSnappFoodService rxjavaSnappFoodService;
    @Inject
    public AppExecutors appExecutors;
    @Inject
    public AnalyticsHelper analyticsHelper;

    /**
     * Adjust gets the token first and an analytics event is sent, and only then is the backend
     * request built from the token plus the app-wide UDID and AppID.
     */
    public final void registerDeviceToken(String token) {
        Adjust.setPushToken(token, this);
        analyticsHelper.sendAdjustEvent("on push token set", token);
        RegisterDeviceRequest request = new RegisterDeviceRequest(token, MyApplication.UDID, MyApplication.AppID);
        // The request body is the request's own parameter map, which includes location.
        // Subscription and callbacks both run on the networkIO executor, so no part of this
        // touches the calling thread.
        rxjavaSnappFoodService.registerDevice(request.getParametersWithLocation())
                .observeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(new SingleObserver<Result<SnappFoodResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<SnappFoodResponse<Object>> snappFoodResponseResult) {
                        Timber.e("Registered device successfully");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Device is not registered");
                    }
                });
    }

    public final void subscribeToTopics() {
        for (String topic : topics) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    @Override
    public void onCreate() {
        // Fields are injected before super.onCreate, so the @Inject fields are set by the time
        // onTokenRefresh runs.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Timber.e("Refreshed token: %s", token);
        WebEngage.get().setRegistrationID(token);
        // Topics are subscribed again on every refresh, and the outcome of each subscribeToTopic
        // call is not checked.
        subscribeToTopics();
        registerDeviceToken(token);
    }
}
