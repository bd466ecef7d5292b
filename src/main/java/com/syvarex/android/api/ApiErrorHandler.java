/*
 * Turns a failed Retrofit response into one error message for the callback, trying the parsed body
 * first, then the error body parsed with Gson, then a fixed fallback text.
 */
package com.syvarex.android.api;

import com.google.gson.Gson;
import com.syvarex.android.api.response.SnappFoodResponse;

import retrofit2.Response;

import timber.log.Timber;

public final class ApiErrorHandler {

    public static void handleError(NetworkRequest requestCallback, Response<?> response) {
        SnappFoodResponse result = null;
        try {
            result = (SnappFoodResponse) response.body();
            if (result == null) {
                // Fall back to parsing the error body
                result = new Gson().fromJson(response.errorBody().string(), SnappFoodResponse.class);
            }
        } catch (Exception e) {
            Timber.e("not parsing from json");
        } finally {
            // Runs whether parsing succeeded or threw, so the callback's error method is called
            // once on every path.
            if (result != null) {
                requestCallback.error(result.getErrorMessage());
            } else {
                requestCallback.error("خطای ارتباط با سرور");
            }
        }
    }

}
