package com.syvarex.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.model.Resource;

import io.reactivex.Flowable;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

/**
 * Serves data that is cached in the database and refreshed from the network. start() publishes
 * loading, reads the current rows from loadFromDb, and asks shouldFetchFromNetwork whether they
 * will do: if so they are published as success; otherwise loading is published again with them,
 * the network is called, the reply is stored with saveCallResult and published as success through
 * loadData. A failed call publishes an error carrying the cached rows. After that answer, the
 * stored rows are published again whenever they change.
 */
public abstract class RxjavaFlowableNetworkBoundRequest<ResultType, ResponseType> {

    private final AppExecutors appExecutors;
    /**
     * BehaviorSubject replays its latest Resource to each new subscriber; a status of 3 (loading)
     * means this request is still running.
     */
    private final BehaviorSubject<Resource<ResultType>> result = BehaviorSubject.create();

    public RxjavaFlowableNetworkBoundRequest(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    public BehaviorSubject<Resource<ResultType>> getResult() {
        return result;
    }

    /**
     * Once the request has answered, each later change of the stored rows is published as success
     * too, for as long as the caller stays subscribed.
     */
    public Observable<Resource<ResultType>> asObservable() {
        return result.mergeWith(result.filter(answer -> answer.status != Resource.Status.LOADING).firstElement()
                .flatMapObservable(answer -> loadFromDb().skip(1).map(Resource::success).toObservable()));
    }

    @NonNull
    public abstract Single<Result<SnappFoodResponse<ResponseType>>> createCall();

    /**
     * Maps a successful reply to what subscribers receive; runs after saveCallResult.
     */
    @WorkerThread
    @NonNull
    public abstract ResultType loadData(@NonNull ResponseType response);

    @WorkerThread
    public abstract void saveCallResult(@NonNull ResponseType item);

    @NonNull
    public abstract Flowable<ResultType> loadFromDb();

    /**
     * Gets the cached rows (null when none could be read).
     */
    public abstract boolean shouldFetchFromNetwork(@Nullable ResultType data);

    /**
     * Called with every non-null result published as success; does nothing by default.
     */
    public void logResultType(ResultType data) {
    }

    /**
     * Starts the request and returns this so the caller can chain asObservable(). The database is
     * read on the disk executor.
     */
    public RxjavaFlowableNetworkBoundRequest<ResultType, ResponseType> start() {
        Timber.e("Set result to loading state");
        result.onNext(Resource.loading(null));

        loadFromDb()
                .firstElement()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new MaybeObserver<ResultType>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull ResultType cached) {
                        onCacheRead(cached);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An unreadable cache is handled like an empty one.
                        e.printStackTrace();
                        onCacheRead(null);
                    }

                    @Override
                    public void onComplete() {
                        onCacheRead(null);
                    }
                });
        return this;
    }

    @WorkerThread
    private void onCacheRead(@Nullable ResultType cached) {
        if (shouldFetchFromNetwork(cached)) {
            Timber.e("should fetch data");
            result.onNext(Resource.loading(cached));
            fetchFromNetwork(cached);
        } else {
            publishSuccess(cached);
        }
    }

    private void fetchFromNetwork(@Nullable ResultType cached) {
        Timber.e("subscribe to the Single network call.");
        createCall().subscribe(new SingleObserver<Result<SnappFoodResponse<ResponseType>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccess(@NonNull Result<SnappFoodResponse<ResponseType>> reply) {
                Resource<ResponseType> parsed = SnappFoodResponseParser.get().parsSnappFoodResponseResult(reply);
                if (parsed.status == Resource.Status.SUCCESS) {
                    appExecutors.diskIO().execute(() -> saveAndPublish(parsed.data, cached));
                } else {
                    publishError(parsed.getMessage(null), cached, parsed.code);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                publishError(e.getMessage(), cached, 0);
            }
        });
    }

    @WorkerThread
    private void saveAndPublish(ResponseType response, @Nullable ResultType cached) {
        try {
            saveCallResult(response);
            publishSuccess(loadData(response));
        } catch (Exception e) {
            // A reply that cannot be stored ends the request as an error with the cached rows.
            e.printStackTrace();
            publishError(ApiResponse.errorConnectingDb, cached, 0);
        }
    }

    private void publishSuccess(@Nullable ResultType data) {
        if (data != null) {
            logResultType(data);
        }
        result.onNext(Resource.success(data));
    }

    private void publishError(String message, @Nullable ResultType cached, int code) {
        Timber.e("Unsuccessful network call. error message is: %s", message);
        result.onNext(Resource.error(message, cached, code));
    }
}
