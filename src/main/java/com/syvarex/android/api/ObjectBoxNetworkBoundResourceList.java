/*
 * Feeds a BehaviorSubject with Resource states for a list that is cached in an ObjectBox query and
 * can be refreshed from the network. The constructor runs the query once and asks the subclass
 * whether to fetch. If it should fetch, it emits loading with the cached rows and subscribes to
 * createCall; if not, it emits success straight away. A parsed successful response goes only to
 * saveCallResult. The new success state comes later, from the change observer registered at the
 * end of the constructor. The abstract methods are called from the constructor, before any
 * subclass field initializers have run.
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

public abstract class ObjectBoxNetworkBoundResourceList<ResultType, ResponseType> {
    /**
     * Receives every state. Being a BehaviorSubject, it replays the latest state to anyone who
     * subscribes later through asObservable, so states emitted inside the constructor are not
     * lost.
     */
    private BehaviorSubject<Resource<List<ResultType>>> resultSubject;
    /**
     * Held so that disposeDbSubscription can stop the change observer.
     */
    private DataSubscription dbSubscription;

    public ObjectBoxNetworkBoundResourceList(final BehaviorSubject<Resource<List<ResultType>>> resultSubject) {
        this.resultSubject = resultSubject;
        Timber.e("Set result to loading state");

        // find() runs the query synchronously on the constructing thread.
        List<ResultType> dbResult = loadFromDb().find();
        // A result with no elements becomes null, so shouldFetchFromNetwork and the success state
        // see null rather than an empty list.
        List<ResultType> itemsIfAvailable = getItemsIfAvailable(dbResult);

        if (shouldFetchFromNetwork(itemsIfAvailable)) {
            Timber.e("should fetch data from network");
            fetchFromNetwork(itemsIfAvailable);
        } else {
            resultSubject.onNext(Resource.success(itemsIfAvailable));
        }
        // loadFromDb is called a second time here, so it must build an equivalent query on each
        // call. onlyChanges skips the delivery on subscribe, because the constructor has already
        // emitted the current rows. Later writes, including those made by saveCallResult, emit
        // success.
        dbSubscription = loadFromDb()
                .subscribe()
                .onlyChanges()
                .onError(throwable -> reportDbError(resultSubject, throwable))
                .observer(dataResults -> emitItems(resultSubject, dataResults));
    }

    /**
     * The throwable is neither logged nor forwarded. Subscribers get an error with a fixed message
     * and no data.
     */
    private static void reportDbError(final BehaviorSubject resultSubject,
                                      Throwable throwable) {
        Timber.e("Set result to error state (db)");
        resultSubject.onNext(Resource.error("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u067e\u0627\u06cc\u06af\u0627\u0647 \u062f\u0627\u062f\u0647",
                null));
    }

    /**
     * Applies the same null-for-empty mapping as the constructor, so a query that drops to zero
     * rows emits success(null).
     */
    private void emitItems(final BehaviorSubject resultSubject,
                           final List<ResultType> dataResults) {
        resultSubject.onNext(Resource.success(getItemsIfAvailable(dataResults)));
    }

    @androidx.annotation.NonNull
    protected abstract Query<ResultType> loadFromDb();

    // Called with the data in the database to decide whether it should be
    // fetched from the network.
    protected abstract boolean shouldFetchFromNetwork(@Nullable List<ResultType> data);

    // if no items was available the return null.
    protected List<ResultType> getItemsIfAvailable(List<ResultType> data) {
        // Returns the list itself when listSize reports at least one element, and null otherwise;
        // for example, 0 rows gives null.
        return ValidatorHelper.listSize(data) > 0 ? data : null;
    }

    // Called to create the API call.
    @androidx.annotation.NonNull
    protected abstract Single<Result<SnappFoodResponse<ResponseType>>> createCall(@Nullable List<ResultType> items);

    /**
     * Loading carries the cached rows, so the UI can show them while the call is pending.
     */
    private void fetchFromNetwork(@Nullable List<ResultType> items) {
        // first show loading state to UI
        resultSubject.onNext(Resource.loading(items));

        Single<Result<SnappFoodResponse<ResponseType>>> apiResponse = createCall(items);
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

            // On SUCCESS nothing is emitted here; the database observer emits once the save
            // changes the query. On ERROR the parsed message is emitted with no data. Any other
            // status emits nothing, so the subject stays at loading.
            void handleNetworkResult(@NonNull Result<SnappFoodResponse<ResponseType>> dataResponse) {
                Timber.e("success emitted from network call");

                Resource<ResponseType> resource = SnappFoodResponseParser.get()
                        .parsSnappFoodResponseResult(dataResponse);
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        // saveCallResult runs on whatever thread the Single delivers onSuccess on,
                        // which depends on how createCall schedules it.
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
                // getMessage may be null, in which case the error state carries a null message.
                reportNetworkError(throwable.getMessage());
            }

            private void reportNetworkError(String errorMessage) {
                Timber.e("Unsuccessful network call. error message is: %s", errorMessage);
                resultSubject.onNext(Resource.error(errorMessage,
                        null));
            }
        });
    }

    @WorkerThread
    protected abstract void saveCallResult(@androidx.annotation.NonNull ResponseType item);
    // Returns an Observable of the resource; disposing it cancels the database subscription.
    public Observable<Resource<List<ResultType>>> asObservable() {
        // doOnDispose is applied per subscriber, so disposing any one subscription cancels the
        // single shared database subscription.
        return resultSubject.doOnDispose(this::disposeDbSubscription);
    }

    private void disposeDbSubscription() throws Exception {
        Timber.e("result is disposed");
        if (dbSubscription != null) dbSubscription.cancel();
    }

}
