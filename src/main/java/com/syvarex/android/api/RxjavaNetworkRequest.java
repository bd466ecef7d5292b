package com.syvarex.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.model.Resource;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

/**
 * Runs one network call when start() is called and publishes its states through result: loading
 * first, then the Resource that loadData builds from a successful reply (after saveCallResult has
 * stored it), or the one loadErrorData builds for a failed reply. Subclasses map the reply to the
 * Resource themselves, so a success reply can still end as an error and the other way round.
 */
public abstract class RxjavaNetworkRequest<ResultType, ResponseType> {

    private final AppExecutors appExecutors;
    /**
     * BehaviorSubject replays its latest Resource to each new subscriber, so subscribing after
     * start() still delivers loading or the final state.
     */
    private final BehaviorSubject<Resource<ResultType>> result = BehaviorSubject.create();

    public RxjavaNetworkRequest(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    public BehaviorSubject<Resource<ResultType>> getResult() {
        return result;
    }

    public Observable<Resource<ResultType>> asObservable() {
        return result;
    }

    @NonNull
    public abstract Single<Result<SnappFoodResponse<ResponseType>>> createCall();

    /**
     * Builds what subscribers receive for a successful reply; runs after saveCallResult.
     */
    @WorkerThread
    @NonNull
    public abstract Resource<ResultType> loadData(@NonNull ResponseType response);

    @WorkerThread
    public abstract void saveCallResult(@NonNull ResponseType item);

    /**
     * Builds what subscribers receive for a failed reply. response is the reply's data when the
     * server sent one with its error, otherwise null; code is the HTTP or server error code (111
     * and 1500 for transport failures, 0 when unknown). By default an error with no data.
     */
    @WorkerThread
    @NonNull
    public Resource<ResultType> loadErrorData(@Nullable ResponseType response, String message, int code) {
        return Resource.error(message, null, code);
    }

    /**
     * Publishes loading and subscribes to createCall(). The reply is handled on the disk executor,
     * so saveCallResult, loadData and loadErrorData never run on the main thread.
     */
    public RxjavaNetworkRequest<ResultType, ResponseType> start() {
        Timber.e("Set result to loading state");
        result.onNext(Resource.loading(null));

        Single<Result<SnappFoodResponse<ResponseType>>> call = createCall();
        Timber.e("subscribe to the Single network call.");
        call.subscribe(new SingleObserver<Result<SnappFoodResponse<ResponseType>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccess(@NonNull Result<SnappFoodResponse<ResponseType>> reply) {
                // The service wraps replies in Result, so HTTP and transport failures arrive here
                // too; the parser turns every case into a success or an error Resource.
                Resource<ResponseType> parsed = SnappFoodResponseParser.get().parsSnappFoodResponseResult(reply);
                appExecutors.diskIO().execute(() -> handleParsed(parsed));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                String message = e.getMessage();
                appExecutors.diskIO().execute(() -> publishError(null, message, 0));
            }
        });
        return this;
    }

    @WorkerThread
    private void handleParsed(Resource<ResponseType> parsed) {
        if (parsed.status == Resource.Status.SUCCESS) {
            try {
                saveCallResult(parsed.data);
                result.onNext(loadData(parsed.data));
            } catch (Exception e) {
                // A reply the subclass cannot store or map ends the request as an error instead of
                // leaving subscribers at loading.
                e.printStackTrace();
                result.onNext(Resource.error(ApiResponse.errorConnectingServer, null));
            }
        } else {
            publishError(parsed.data, parsed.getMessage(null), parsed.code);
        }
    }

    @WorkerThread
    private void publishError(@Nullable ResponseType data, String message, int code) {
        Timber.e("Unsuccessful network call. error message is: %s", message);
        try {
            result.onNext(loadErrorData(data, message, code));
        } catch (Exception e) {
            // Same message and code, without data, when the subclass fails to build its error.
            e.printStackTrace();
            result.onNext(Resource.error(message, null, code));
        }
    }
}
