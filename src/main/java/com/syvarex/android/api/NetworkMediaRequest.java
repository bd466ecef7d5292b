/*
 * Uploads the content behind a Uri as an octet-stream body and reports both progress and the
 * parsed result through progressResult. The constructor sets a loading state at 0, builds a
 * ProgressRequestBody whose callback feeds updateProgress, and then calls observeCall, which
 * passes that body to the subclass's createCall. The first reply is parsed into a Resource. On
 * success, saveCallResult and loadData run on the disk executor and success is posted; on error,
 * only the message is posted, with null data.
 */
package com.syvarex.android.api;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.model.Resource;
import com.syvarex.android.util.Utils;

import java.io.FileNotFoundException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Okio;

import timber.log.Timber;

public abstract class NetworkMediaRequest<ResultType, ResponseType> {
    public final AppExecutors appExecutors;
    public RequestBody requestBody;
    public final MediatorLiveData<ProgressResource<ResultType>> progressResult = new MediatorLiveData<>();

    @MainThread
    public NetworkMediaRequest(Application context, AppExecutors appExecutors, @NonNull Uri uri) throws FileNotFoundException {
        this.appExecutors = appExecutors;
        Timber.i("Set the LiveData result to loading with null data");
        progressResult.setValue(ProgressResource.loading(null, 0.0f, 0));
        // The Uri is opened twice: one stream becomes the upload source through Okio, and the
        // other goes to Utils.getInputStreamSize, whose result is given to the body as its length.
        // Either open can throw FileNotFoundException, which the constructor passes on to its
        // caller.
        requestBody = new ProgressRequestBody(Objects.requireNonNull(MediaType.parse("application/octet-stream")), (bytesRead, contentLength) -> updateProgress(bytesRead, contentLength), Okio.source(context.getContentResolver().openInputStream(uri)),
                Utils.getInputStreamSize(context.getContentResolver().openInputStream(uri)));
        // Must follow the requestBody assignment, because observeCall passes requestBody to
        // createCall; like the other request class, this runs before any subclass constructor
        // body.
        observeCall();


    }

    private void updateProgress(long bytesRead, long contentLength) {
        // Fraction of bytes sent: for example, 512 of 2048 gives 0.25. It is posted rather than
        // set, so this callback can be called from any thread.
        double per = (double) bytesRead / contentLength;
        Timber.e("percentage = " + per);
        progressResult.postValue(ProgressResource.loading(null, (float) bytesRead / contentLength, 0));
    }

    public LiveData<ProgressResource<ResultType>> asLiveData() {
        return progressResult;
    }

    public final void observeCall() {

        final LiveData<ApiResponse<SnappFoodResponse<ResponseType>>> dbSource = createCall(requestBody);
        Timber.e("Add network call LiveData to the result resource");
        progressResult.addSource(dbSource, new Observer<ApiResponse<SnappFoodResponse<ResponseType>>>() {
            @Override
            public void onChanged(@Nullable final ApiResponse<SnappFoodResponse<ResponseType>> responseTypeApiResponse) {
                // Dropping the source here means only the first emission of the upload call is
                // handled.
                progressResult.removeSource(dbSource);
                Timber.e("success emitted from network call");

                Resource resource = SnappFoodResponseParser.get().parsSnappFoodResponseResult(responseTypeApiResponse);

                // status 1 is success, status 2 is error
                switch (resource.status) {

                    case Resource.Status.SUCCESS: {
                        // Saving and loading are worker-thread methods, so they run on the disk
                        // executor and their result is posted.
                        appExecutors.diskIO().execute(() -> {
                            saveAndPostSuccess(resource);
                        });
                        break;
                    }
                    case Resource.Status.ERROR: {
                        postError(resource.getMessage(null));
                        break;
                    }
                }
            }

            private void saveAndPostSuccess(Resource resource) {

                saveCallResult((ResponseType) resource.data);
                progressResult.postValue(ProgressResource.success(loadData((ResponseType) resource.data)));
            }

            public final void postError(String message) {
                Timber.e("Unsuccessful network call. error message: %s", message);
                // onChanged is delivered on the main thread, so setValue is allowed here; unlike
                // LiveDataNetworkRequest, no error code or error data is passed on.
                progressResult.setValue(ProgressResource.error(message, null));
            }


        });
    }

    @NonNull
    @WorkerThread
    public abstract ResultType loadData(@NonNull ResponseType item);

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

    /**
     * @param requestBody progress request body
     * @return the network call as LiveData
     */
    @MainThread
    @NonNull
    public abstract LiveData<ApiResponse<SnappFoodResponse<ResponseType>>> createCall(@NonNull RequestBody requestBody);
}
