/*
 * Retrofit calls get once per service method to pick an adapter; for a return type of
 * LiveData<ApiResponse<X>> it unwraps X and hands it, with the shared analytics helper, to a
 * LiveDataCallAdapter. For each call, that adapter's adapt wraps the Retrofit Call in its own
 * LiveData. The LiveData's onActive enqueues the call, and the Retrofit callbacks post the result
 * back into the LiveData. All that ties one call to one observable is the started flag kept by
 * each LiveData.
 */
package com.syvarex.android.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.helper.AnalyticsHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit service methods return LiveData&lt;ApiResponse&lt;T&gt;&gt;. The call is enqueued when
 * the LiveData gets its first active observer, and its one outcome is posted as an ApiResponse:
 * the HTTP reply, or code 500 for a transport failure, which is also logged to analytics.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Shared by every adapter this factory builds; it may be null, and then failures are still
     * posted but nothing is logged.
     */
    private final AnalyticsHelper analyticsHelper;

    public LiveDataCallAdapterFactory(AnalyticsHelper analyticsHelper) {
        this.analyticsHelper = analyticsHelper;
    }

    /**
     * Returns null for any return type other than LiveData, so other adapters can take it.
     */
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // For a return type of LiveData<ApiResponse<User>> this yields ApiResponse<User>; the cast
        // needs LiveData to be declared with a type argument.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        // These checks throw while Retrofit is asking for the adapter, so a wrongly declared
        // service method fails there rather than when a response arrives.
        if (rawObservableType != ApiResponse.class) {
            throw new IllegalArgumentException("type must be ApiResponse");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("ApiResponse must be parameterized");
        }
        // Continuing the example, bodyType is User; Retrofit reads it back through responseType()
        // to choose the converter for the response body.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType, analyticsHelper);
    }

    public static class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {

        private final Type responseType;
        private final AnalyticsHelper analyticsHelper;

        public LiveDataCallAdapter(Type responseType, AnalyticsHelper analyticsHelper) {
            this.responseType = responseType;
            this.analyticsHelper = analyticsHelper;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(@NonNull Call<R> call) {
            // A fresh LiveData per adapted call; nothing goes over the network until something
            // observes it.
            return new LiveData<ApiResponse<R>>() {
                // Each LiveData runs its call once, however often it becomes active.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    // Only the first activation wins the compareAndSet; on later reactivations
                    // LiveData itself redelivers the value already posted, so the request is not
                    // sent again.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                                // Every HTTP reply comes here, including error status codes;
                                // postValue works from any thread, so this does not depend on
                                // which executor Retrofit delivers callbacks on.
                                postValue(new ApiResponse<>(response));
                            }

                            @Override
                            public void onFailure(@NonNull Call<R> call, @NonNull Throwable throwable) {
                                // The helper is optional; see the field.
                                if (analyticsHelper != null) {
                                    analyticsHelper.setEvent(AnalyticsHelper.EVENT_LOG, "LiveData Network Error =" + throwable.getMessage());
                                }
                                // The throwable is handed to ApiResponse as is, so observers
                                // receive a response object for failures as well as replies.
                                postValue(new ApiResponse<>(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
