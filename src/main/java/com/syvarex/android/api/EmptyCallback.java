package com.syvarex.android.api;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * simple class which discards result body or error
 *
 * @param <T> the type of the response body
 */
public class EmptyCallback<T> implements Callback<T> {
    /**
     * Both results are dropped, so failures of calls enqueued with this pass silently.
     */
    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {

    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {

    }
}
