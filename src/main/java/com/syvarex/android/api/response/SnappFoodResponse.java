/*
 * Wraps any API payload with a status flag and an optional ZFError, and turns that error into a
 * code or a display message. The two constructors differ only in whether data is given, and the
 * first leaves data null. status and error are set separately, so a true status does not by itself
 * mean error is null.
 */
package com.syvarex.android.api.response;

import androidx.annotation.Nullable;

import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.ZFError;
import com.syvarex.android.util.OkHttpSecurityInterceptor;

public class SnappFoodResponse<T> {

    private boolean status;

    @Nullable
    private ZFError error;

    @Nullable
    private T data;

    public SnappFoodResponse(boolean status, ZFError error) {
        this.status = status;
        this.error = error;
    }

    public SnappFoodResponse(boolean status, T data, ZFError error) {
        this.status = status;
        this.error = error;
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public ZFError getError() {
        return error;
    }

    public void setError(@Nullable ZFError error) {
        this.error = error;
    }

    public void setData(@Nullable T data) {
        this.data = data;
    }

    /**
     * Returns 0 when there is no error, so callers cannot tell a missing error from one whose code
     * is 0.
     */
    public int getErrorCode() {
        if (error != null) {
            return error.getCode();
        }
        return 0;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Known OAuth2 codes map to fixed ApiConstants texts and ignore the error's own message. Any
     * other code falls back to that message when ValidatorHelper.isValidString accepts it.
     */
    public String getErrorMessage() {
        if (error != null) {
            switch (error.getCode()) {
                case OkHttpSecurityInterceptor.OAUTH2_DISABLED:
                    return ApiConstants.ERROR_OAUTH_DISABLED;

                case OkHttpSecurityInterceptor.OAUTH2_WRONG_PROOF:
                    return ApiConstants.OAUTH2_WRONG_PROOF;

                case OkHttpSecurityInterceptor.OAUTH2_INVALID_PARAMETERS:
                    return ApiConstants.OAUTH2_INVALID_PARAMETERS;

                case OkHttpSecurityInterceptor.OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN:
                    return ApiConstants.OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN;

                case OkHttpSecurityInterceptor.OAUTH2_TOKEN_CREDENTIALS_EXPIRED:
                    return ApiConstants.OAUTH2_TOKEN_CREDENTIALS_EXPIRED;

                case OkHttpSecurityInterceptor.OAUTH2_PROOF_TIME_EXPIRED:
                    return ApiConstants.OAUTH2_PROOF_TIME_EXPIRED;

                case OkHttpSecurityInterceptor.OAUTH2_INVALID_GRANT_TYPE:
                    return ApiConstants.OAUTH2_INVALID_GRANT_TYPE;
            }
            String message = error.getMessage();
            if (ValidatorHelper.isValidString(message))
                return message;
        }
        // Reached when there is no error or its message is not accepted; returns the four-letter
        // text null, not a null reference.
        return "null";
    }
}
