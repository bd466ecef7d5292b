/*
 * Runs a cache-then-network load and publishes each stage as a Resource on one BehaviorSubject.
 * Subclasses supply loadFromDb, shouldFetch, createCall and saveCallResult. start() emits loading,
 * reads the database on the disk-IO executor, and then either emits the cached value or goes to
 * the network. A successful network result is parsed by SnappFoodResponseParser, saved, and read
 * back from the database, so observers receive the stored form. Network and parse failures become
 * error Resources with null data. Observers reach the flow through getResult or asObservable.
 */
package com.syvarex.android.api;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.model.Resource;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

public abstract class RxjavaSingleNetworkBoundRequest<ResultType, ResponseType> {

    private final AppExecutors appExecutors;
    /**
     * Holds the latest Resource and replays it to each new subscriber, so an observer that
     * subscribes after start() still gets the current loading, success or error state. Nothing in
     * this class ever completes it.
     */
    private final BehaviorSubject<Resource<ResultType>> resultSubject = BehaviorSubject.create();

    public RxjavaSingleNetworkBoundRequest(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    /**
     * Returns the subject itself rather than a read-only view, so a caller can also push values
     * into it. asObservable hands out the same object typed as Observable.
     */
    public BehaviorSubject<Resource<ResultType>> getResult() {
        return resultSubject;
    }

    public Observable<Resource<ResultType>> asObservable() {
        return resultSubject;
    }

    @Nullable
    @WorkerThread
    public SnappFoodResponse<ResponseType> processResponse(@androidx.annotation.NonNull Response<SnappFoodResponse<ResponseType>> response) {
        return response.body();
    }

    @androidx.annotation.NonNull
    public abstract ResultType loadData(@androidx.annotation.NonNull ResponseType data);

    @androidx.annotation.NonNull
    public abstract Single<Result<SnappFoodResponse<ResponseType>>> createCall();

    /**
     * Calls createCall afresh on each run and subscribes without choosing a scheduler. It
     * therefore runs on the caller's thread, which is the disk-IO thread from start's observer,
     * unless the returned Single switches threads itself.
     */
    private void performNetworkCall() {
        Single<Result<SnappFoodResponse<ResponseType>>> networkCallSource = createCall();
        Timber.e("subscribe to the Single network call.");

        networkCallSource.subscribe(new SingleObserver<Result<SnappFoodResponse<ResponseType>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccess(@NonNull Result<SnappFoodResponse<ResponseType>> successResponse) {
                Resource<ResponseType> responseTypeResource = SnappFoodResponseParser.get().parsSnappFoodResponseResult(successResponse);
                // Only SUCCESS and ERROR are handled; any other status leaves the subject
                // unchanged.
                switch (responseTypeResource.status) {
                    case Resource.Status.SUCCESS: // success
                        // Saving moves onto the disk-IO executor because saveCallResult is a
                        // worker-thread method.
                        appExecutors.diskIO().execute(() -> saveAndLoad(responseTypeResource));
                        break;
                    case Resource.Status.ERROR: // error
                        // Only the message is forwarded; the parsed data and error code are
                        // dropped, and observers see null data.
                        resultSubject.onNext(Resource.error(responseTypeResource.getMessage(null), null));

                        break;
                }
            }

            private void onNetworkError(String errorMessage) {
                Timber.e("Unsuccessful network call. error message is: %s", errorMessage);
                resultSubject.onNext(Resource.error(errorMessage, null));
            }

            // Reached when the Single itself fails instead of emitting a Result. The exception's
            // message, which may be null, becomes the error text.
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                onNetworkError(e.getMessage());
            }

            // Saves first and then re-reads through loadFromDb, so the emitted value is what the
            // database returns, not the raw response data.
            private void saveAndLoad(Resource<ResponseType> responseTypeResource) {
                saveCallResult(responseTypeResource.data);

                loadFromDb()
                        .observeOn(Schedulers.from(appExecutors.diskIO()))
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .subscribe(new SingleObserver<ResultType>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ResultType value) {
                                resultSubject.onNext(Resource.success(value));

                            }

                            // If the re-read fails, an error with null data is emitted even though
                            // saveCallResult has already run.
                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e, "Loading from database after save failed");
                                resultSubject.onNext(Resource.error(e.getMessage(), null));
                            }
                        });
            }
        });

    }

    @WorkerThread
    public abstract void saveCallResult(@androidx.annotation.NonNull ResponseType data);

    public abstract boolean shouldFetch(@Nullable ResultType data);

    @androidx.annotation.NonNull
    public abstract Single<ResultType> loadFromDb();

    /**
     * Emits loading(null) before any work, so subscribers always see loading first. Returns this
     * so that construction, start() and getResult() can be chained. Calling it again reruns the
     * whole flow on the same subject.
     */
    public RxjavaSingleNetworkBoundRequest<ResultType, ResponseType> start() {
        Timber.e("Set result to loading state");
        resultSubject.onNext(Resource.loading(null));

        loadFromDb().observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new SingleObserver<ResultType>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ResultType value) {
                // When a fetch is needed, the cached value is not emitted; the subject stays at
                // loading until the network outcome arrives.
                if (shouldFetch(value)) {
                    Timber.e("should fetch data");
                    performNetworkCall();
                } else {
                    resultSubject.onNext(Resource.success(value));
                }
            }

            // A failed database read is treated like a cache miss and goes straight to the network
            // without asking shouldFetch.
            @Override
            public void onError(Throwable e) {
                performNetworkCall();
            }
        });
        return this;
    }
}
