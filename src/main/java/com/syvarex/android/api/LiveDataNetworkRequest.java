/*
 * Runs one network call exposed as LiveData and turns its first result into a Resource on result.
 * The constructor posts a loading state and then calls observeCall, which gets the call from
 * createCall and parses the reply into a Resource. On success, saveCallResult and then loadData
 * run on the disk executor before success is posted. On error, the parsed message and code are
 * posted with data from loadErrorData.
 */
package com.syvarex.android.api;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.model.Resource;

import timber.log.Timber;

public abstract class LiveDataNetworkRequest<ResultType, ResponseType> {
    public final AppExecutors appExecutors;
    public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public LiveDataNetworkRequest(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        Timber.e("Set the LiveData to loading state");
        // postValue rather than setValue, so the loading state reaches observers on a later
        // main-loop pass.
        result.postValue(Resource.loading(null));
        // Runs from this constructor, before any subclass constructor body, so createCall must not
        // depend on fields the subclass constructor sets.
        observeCall();


    }

    public MutableLiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    public final void observeCall() {

        final LiveData<ApiResponse<SnappFoodResponse<ResponseType>>> dbSource = createCall();
        Timber.e("Add network call LiveData to the result resource");
        result.addSource(dbSource, responseTypeApiResponse -> {
            // Removing the source at once means only the first emission of the call's LiveData is
            // handled; a status other than SUCCESS or ERROR leaves result unchanged.
            result.removeSource(dbSource);
            Timber.e("Remove network call LiveData to the result resource");
            Resource resource = SnappFoodResponseParser.get().parsSnappFoodResponseResult(responseTypeApiResponse);

            // status 1 is success, status 2 is error
            switch (resource.status){

                case Resource.Status.SUCCESS: {
                    // saveCallResult and loadData are worker-thread methods, so they run on the
                    // disk executor, and saveAndPostSuccess must therefore post rather than set.
                    appExecutors.diskIO().execute(() -> {
                        saveAndPostSuccess(resource);
                    });
                    break;
                }
                case Resource.Status.ERROR: {
                    postError(resource.getMessage(null), resource.data,  resource.code);
                    break;
                }
            }
            });
    }

    private void saveAndPostSuccess(Resource data) {

        saveCallResult((ResponseType) data.data);
        result.postValue(Resource.success(loadData((ResponseType) data.data)));
    }

    private void postError(@Nullable String message, Object errorData, int code) {
        Timber.e("Unsuccessful network call. error message: %s", message);
        try {
            // If loadErrorData throws, the error is still posted with the same message and code
            // but null data; by default loadErrorData returns null anyway.
            result.postValue(Resource.error(message, loadErrorData((ResponseType) errorData), code));
        } catch (Exception ex) {
            result.postValue(Resource.error(message, null, code));
            ex.printStackTrace();
        }
    }

    @MainThread
    @NonNull
    public abstract LiveData<ApiResponse<SnappFoodResponse<ResponseType>>> createCall();

    @WorkerThread
    @NonNull
    public abstract ResultType loadData(@NonNull ResponseType item);

    @WorkerThread
    @NonNull
    public ResultType loadErrorData(@NonNull ResponseType item) {
        return null;
    }

    @WorkerThread
    public abstract void saveCallResult(@NonNull ResponseType item);

    /**
     * could be overridden in child classes
     *
     * @param result the api response
     * @return the response body
     */
    @Nullable
    @WorkerThread
    public SnappFoodResponse<ResponseType> processResponse(@NonNull ApiResponse<SnappFoodResponse<ResponseType>> result) {
        return result.body;
    }
}
