/*
 * Works like the list variant, but keeps one cached item, the first row of the ObjectBox query,
 * and emits it as Resource states through a BehaviorSubject. The constructor reads the query,
 * emits success or starts a fetch, and then observes later query changes. A successful response is
 * only saved through saveCallResult; the change observer then emits the updated item. createCall
 * takes no arguments here, so the request cannot depend on the cached item. Abstract methods run
 * from the constructor, before subclass fields are initialized.
 */
package com.syvarex.android.api;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Resource;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

public abstract class ObjectBoxNetworkBoundResourceSingle<ResultType, ResponseType> {
    /**
     * BehaviorSubject keeps the last state, so a subscriber arriving after construction still sees
     * the loading or success state emitted in the constructor.
     */
    private BehaviorSubject<Resource<ResultType>> resultSubject;
    /**
     * Cancelled by disposeDbSubscription when a subscriber disposes.
     */
    private DataSubscription dbSubscription;

    public ObjectBoxNetworkBoundResourceSingle(BehaviorSubject<Resource<ResultType>> resultSubject) {
        this.resultSubject = resultSubject;
        Timber.e("Set result to loading state");
        // Runs the query synchronously on the constructing thread.
        List<ResultType> dbResult = loadFromDb().find();
        ResultType itemIfAvailable = getItemIfAvailable(dbResult);
        // getItemIfAvailable is evaluated again here. It yields the same value as itemIfAvailable
        // because dbResult does not change in between.
        if (shouldFetchFromNetwork(getItemIfAvailable(dbResult))) {
            Timber.e("should fetch data from network");
            fetchFromNetwork(itemIfAvailable);
        } else {
            resultSubject.onNext(Resource.success(itemIfAvailable));
        }
        // onlyChanges avoids re-emitting the rows just read. loadFromDb is called again, so it
        // must return an equivalent query each time.
        dbSubscription = loadFromDb()
                .subscribe()
                .onlyChanges()
                .onError(throwable -> reportDbError(resultSubject, throwable))
                .observer(dataResults -> emitItem(resultSubject, dataResults));
    }

    /**
     * Replaces the throwable with a fixed message and null data.
     */
    private static void reportDbError(final BehaviorSubject resultSubject,
                                      Throwable throwable) {
        Timber.e("Set result to error state (db)");
        resultSubject.onNext(Resource.error("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u067e\u0627\u06cc\u06af\u0627\u0647 \u062f\u0627\u062f\u0647",
                null));
    }

    private void emitItem(final BehaviorSubject resultSubject,
                          final List<ResultType> dataResults) {
        // An empty result emits success(null), not an error.
        resultSubject.onNext(Resource.success(getItemIfAvailable(dataResults)));
    }
    // Called to get the cached data from the database
    @androidx.annotation.NonNull
    protected abstract Query<ResultType> loadFromDb();

    // Called with the data in the database to decide whether it should be
    // fetched from the network.
    protected abstract boolean shouldFetchFromNetwork(@Nullable ResultType data);

    // if no items was available the return null.
    protected ResultType getItemIfAvailable(List<ResultType> dataResults) {
        // Takes the first element in query order; for example, three rows give row 0, and zero
        // rows give null.
        return ValidatorHelper.listSize(dataResults) > 0 ? dataResults.get(0) : null;
    }

    // Called to create the API call.
    @androidx.annotation.NonNull
    protected abstract Single<Result<SnappFoodResponse<ResponseType>>> createCall();

    /**
     * The cached item, possibly null, is shown as loading data until the call resolves.
     */
    private void fetchFromNetwork(@Nullable ResultType cachedItem) {
        // first show loading state to UI
        resultSubject.onNext(Resource.loading(cachedItem));


        Single<Result<SnappFoodResponse<ResponseType>>> apiResponse = createCall();
        Timber.e("subscribe to the Single network call.");
        //noinspection ConstantConditions
        apiResponse.subscribe(new SingleObserver<Result<SnappFoodResponse<ResponseType>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onSuccess(@NonNull Result<SnappFoodResponse<ResponseType>> snappFoodResponseResult) {
                handleNetworkResult(snappFoodResponseResult);
            }

            // SUCCESS only saves; the emission comes from the database observer. ERROR emits the
            // parsed message with null data. Any other status leaves the subject at loading.
            void handleNetworkResult(@NonNull Result<SnappFoodResponse<ResponseType>> dataResponse) {
                Timber.e("success emitted from network call");

                Resource<ResponseType> resource = SnappFoodResponseParser.get()
                        .parsSnappFoodResponseResult(dataResponse);
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        // Runs on the thread that delivers onSuccess, so createCall's scheduling
                        // must meet the @WorkerThread requirement.
                        saveCallResult(resource.data);
                        break;

                    case Resource.Status.ERROR:
                        resultSubject.onNext(Resource.error(resource.getMessage(null),
                                null));
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
                // The Throwable message may be null, and it is passed through unchanged.
                reportNetworkError(throwable.getMessage());
            }

            // The error state carries no data, so the cached item shown during loading is not
            // repeated here.
            private void reportNetworkError(String errorMessage) {
                Timber.e("Unsuccessful network call. error message is: %s", errorMessage);
                resultSubject.onNext(Resource.error(errorMessage,
                        null));
            }
        });
    }

    // Called to save the result of the API response into the database
    @WorkerThread
    protected abstract void saveCallResult(@androidx.annotation.NonNull ResponseType item);

    // Returns an Observable of the resource; disposing it cancels the database subscription.
    public Observable<Resource<ResultType>> asObservable() {
        // Each subscriber gets its own doOnDispose wrapper, but all of them cancel the one shared
        // database subscription.
        return resultSubject.doOnDispose(this::disposeDbSubscription);
    }

    private void disposeDbSubscription() throws Exception {
        Timber.e("result is disposed");
        if (dbSubscription != null) dbSubscription.cancel();
    }

    protected abstract ResultType loadData(@androidx.annotation.NonNull ResponseType data);
}
