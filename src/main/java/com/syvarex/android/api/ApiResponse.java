/*
 * Wraps a Retrofit call outcome as an HTTP code plus either a body or an error message. A
 * Throwable becomes code 500 with a localized connection message; a Response keeps its own code
 * and, on failure, the error body text or the reason phrase.
 */
package com.syvarex.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Common class used by API responses.
 *
 * @param <T> the type of the response object
 */
public class ApiResponse<T> {
    public final static String errorConnectingInternet = "لطفا اتصال خود به اینترنت را بررسی نمایید.";
    public final static String errorConnectingDb = "خطای ارتباط با پایگاه داده";
    public final static String errorConnectingServer = "خطای ارتباط با سرور";
    public final int code;

    public boolean isSuccessful() {
        // Half-open 2xx range: 200 and 299 pass, while 300 and the 500 set for a Throwable fail.
        return this.code >= 200 && this.code < 300;
    }

    @Nullable
    public final T body;
    @Nullable
    public final String errorMessage;

    public ApiResponse(@NonNull Throwable error) {
        Timber.e("error message: %s", error.getMessage());
        // Set to 500 for every Throwable, so isSuccessful() is always false here.
        code = 500;
        Timber.e("Error code initialize to 500");
        body = null;
        errorMessage = MyApplication.applicationContext.getString(R.string.checkYourConnection);
    }

    public ApiResponse(Response<T> response) {
        code = response.code();
        if (response.isSuccessful()) {
            body = response.body();
            errorMessage = null;
        } else {
            Timber.e("Response is not successful");
            String message = null;
            if (response.errorBody() != null) {
                try {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        // string() reads the whole error body; an IOException leaves message null,
                        // so the fallback below applies.
                        message = errorBody.string();
                    }
                } catch (IOException ignored) {
                    Timber.e(ignored, "error while parsing response, probably because errorBody is so long");
                }
            }
            // For example, a 404 with an empty body gets the reason phrase from
            // response.message().
            if (message == null || message.trim().length() == 0) {
                message = response.message();
            }
            errorMessage = message;
            body = null;
        }
    }
}
