/*
 * Turns Retrofit call outcomes into Resource values that carry a message and a numeric code. The
 * Result overload classifies transport failures itself and passes real responses to
 * parsSnappFoodResponse. The ApiResponse overload works from an already split body and error text.
 * HTTP-success bodies go through parseResponse, which checks the envelope's status flag, and every
 * failure path goes through error, which logs and builds the Resource. The codes used are 0 for a
 * missing response or body, 1500 for a socket timeout, 111 for other transport errors, the HTTP
 * status for HTTP failures, and the server's own code when the envelope reports failure.
 */
package com.syvarex.android.api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.model.Resource;

import java.net.SocketTimeoutException;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

public class SnappFoodResponseParser {

    /**
     * Returns a new instance each time; the class holds no state, so any instance behaves the
     * same.
     */
    public static SnappFoodResponseParser get() {
        return new SnappFoodResponseParser();
    }

    @NonNull
    public <ResponseType> Resource<ResponseType> parsSnappFoodResponseResult(@NonNull Result<SnappFoodResponse<ResponseType>> snappFoodResponseResult) {
        Timber.e("success emitted from network call");
        if (snappFoodResponseResult == null) {
            Timber.e("Should never be in this state.");
            return error("NULL_RESPONSE_ERROR_MESSAGE", null, 0);
        }
        // isError means no HTTP response was received at all, so the failure is classified by
        // exception type instead of by status code.
        if (snappFoodResponseResult.isError()) {
            snappFoodResponseResult.error().printStackTrace();

            if (snappFoodResponseResult.error() instanceof SocketTimeoutException) {
                // A timeout is also reported to analytics before returning code 1500; every other
                // transport error maps to code 111 with the generic connection message.
                MyApplication.analyticsHelper.setEvent("log", "Rx Network Error =" + snappFoodResponseResult.error().getMessage());
                return error("لطفا اتصال خود به اینترنت را بررسی نمایید.", null, 1500);
            }
            return error("خطای ارتباط با سرور", null, 111);

        }

        Response<SnappFoodResponse<ResponseType>> snappFoodResponseResponse = snappFoodResponseResult.response();
        return parsSnappFoodResponse(snappFoodResponseResponse);
    }

    @NonNull
    public <ResponseType> Resource<ResponseType> parsSnappFoodResponseResult(@NonNull ApiResponse<SnappFoodResponse<ResponseType>> snappFoodResponseResult) {
        Timber.e("success emitted from network call 2");
        if (snappFoodResponseResult == null) {
            Timber.e("Should never be in this state.2");
            return error("NULL_RESPONSE_ERROR_MESSAGE", null, 0);
        }

        // A successful status with a null body still becomes an error, carrying the HTTP code
        // rather than 0.
        if (snappFoodResponseResult.isSuccessful()) {
            Timber.e("http Successful network call");
            SnappFoodResponse<ResponseType> snappFoodResponse = snappFoodResponseResult.body;
            if (snappFoodResponse != null)
                return parseResponse(snappFoodResponse);
            else {
                return error("خطای ارتباط با سرور", null, snappFoodResponseResult.code);
            }
        }

        try {
            // The error text is parsed as an envelope to pull out the server's message. Text that
            // is not JSON throws and is caught, and null text makes Gson return null; both fall
            // back to the raw text with the HTTP code.
            SnappFoodResponse<ResponseType> snappFoodResponse = new Gson().fromJson(snappFoodResponseResult.errorMessage, SnappFoodResponse.class);

            if (snappFoodResponse != null) {
                return error(snappFoodResponse.getErrorMessage(), null, snappFoodResponseResult.code);
            } else {
                return error(snappFoodResponseResult.errorMessage, null, snappFoodResponseResult.code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("not parsing from json");
            return error(snappFoodResponseResult.errorMessage, null, snappFoodResponseResult.code);
        } catch (Throwable t) {
            return error(snappFoodResponseResult.errorMessage, null, snappFoodResponseResult.code);
        }

    }

    @NonNull
    public <ResponseType> Resource<ResponseType> parsSnappFoodResponse(Response<SnappFoodResponse<ResponseType>> snappFoodResponseResponse) {
        SnappFoodResponse<ResponseType> snappFoodResponse = null;
        // The code defaults to 0 when there is no response.
        int code = (snappFoodResponseResponse != null) ? snappFoodResponseResponse.code() : 0;
        if (snappFoodResponseResponse != null && snappFoodResponseResponse.isSuccessful()) {
            Timber.e("http Successful network call");
            snappFoodResponse = snappFoodResponseResponse.body();
            return parseResponse(snappFoodResponse);
        }
        try {
            // With a null response, this line throws NullPointerException, which the catch
            // swallows, giving the generic message with code 0. For a non-2xx response, body() is
            // null in Retrofit, so the error body is parsed instead.
            snappFoodResponse = snappFoodResponseResponse.body();
            if (snappFoodResponse == null) {
                snappFoodResponse = new Gson().fromJson(snappFoodResponseResponse.errorBody().string(), SnappFoodResponse.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("not parsing from json");
        }
        if (snappFoodResponse != null) {
            return error(snappFoodResponse.getErrorMessage(), null, code);
        } else {
            return error("خطای ارتباط با سرور", null, code);
        }
    }

    /**
     * Status true with data gives success, and status true with null data gives an error with code
     * 0. Status false keeps the server's message, data and error code, so an envelope reporting
     * code 422 yields an error Resource with code 422. A null envelope gives the generic message
     * with code 0.
     */
    public final <ResponseType> Resource<ResponseType> parseResponse(SnappFoodResponse<ResponseType> snappFoodResponse) {
        if (snappFoodResponse != null) {
            if (snappFoodResponse.isStatus()) {
                if (snappFoodResponse.getData() != null)
                    return Resource.success(snappFoodResponse.getData());
                else
                    return error(snappFoodResponse.getErrorMessage(), null, 0);
            } else {
                return error(snappFoodResponse.getErrorMessage(), snappFoodResponse.getData(), snappFoodResponse.getErrorCode());
            }
        } else {
            return error("خطای ارتباط با سرور", null, 0);

        }
    }

    /**
     * The single exit for failures, so every error is logged with its message before the Resource
     * is built.
     */
    public <ResponseType> Resource<ResponseType> error(String errorMessage, ResponseType data, int code) {
        Timber.e("Unsuccessful network call. error message is: %s", errorMessage);
        return Resource.error(errorMessage, data, code);
    }
}
