/*
 * Adds an OAuth bearer token to each outgoing OkHttp request, and fetches a new token through the
 * repository when none is stored. It also reads error codes from the JSON body of a successful
 * reply, and turns some of them into one retry with a refreshed token or into a synthetic "please
 * log in again" reply. The shared authEnabled flag marks a refresh as pending. intercept clears
 * the flag before calling the synchronized refreshOAuthToken, which calls the repository only
 * while the flag is false and then sets it back. Requests that arrive in the meantime block on the
 * lock and then read the stored token.
 */
package com.syvarex.android.util;

import android.app.Application;

import com.google.gson.Gson;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.ZFError;
import com.syvarex.android.repository.OAuthRepository;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

@Singleton
public final class OkHttpSecurityInterceptor implements Interceptor {

    public Application application;

    public OAuthRepository oAuthRepository;

    public UserManager userManager;

    public Gson gson;

    /**
     * Codes compared with the error code that parseErrorCode reads from a response body whose
     * status is false.
     */
    public static final int OAUTH2_WRONG_PROOF = 3002;
    public static final int OAUTH2_DISABLED = 3001;
    public static final int OAUTH2_INVALID_PARAMETERS = 3003;
    public static final int OAUTH2_INVALID_TOKEN = 3004;
    public static final int OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN = 3007;
    public static final int OAUTH2_TOKEN_CREDENTIALS_EXPIRED = 3008;
    public static final int OAUTH2_PROOF_TIME_EXPIRED = 3009;
    public static final int OAUTH2_INVALID_GRANT_TYPE = 3010;

    // e.g. login required
    public static final int OAUTH2_RESTRICTED_FOR_ANONYMOUS = 3105;


    /**
     * Shared by every request thread; false means a refresh has been requested and has not yet
     * finished.
     */
    public AtomicBoolean authEnabled;

    @Inject
    public OkHttpSecurityInterceptor(Application context,
                                     OAuthRepository oAuthRepository,
                                     UserManager userManager,
                                     Gson gson) {
        authEnabled = new AtomicBoolean(true);
        this.application = context;
        this.oAuthRepository = oAuthRepository;
        this.userManager = userManager;
        this.gson = gson;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = userManager.getOAuthToken();

        if (authEnabled.get()) {
            // A token that fails ValidatorHelper.isValidString triggers a refresh before the first
            // attempt; if the refresh also yields nothing usable, the network is never called and
            // the caller gets the synthetic reply.
            if (!ValidatorHelper.isValidString(token)) {
                authEnabled.set(false);
                token = refreshOAuthToken();
            }
            if (!ValidatorHelper.isValidString(token)) {
                return buildReLoginResponse(request);
            }
            Timber.e("AuthorizationBearer");
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();

            Response response = chain.proceed(request);
            // The code is 0 for any non-2xx reply, for an unreadable body and for a status of
            // true, so all of those reach default and are returned untouched.
            switch (parseErrorCode(response)) {
                // Stored login data is dropped, then control falls through into the invalid-token
                // branch, so both cases refresh and then retry once below.
                case OAUTH2_TOKEN_CREDENTIALS_EXPIRED:
                    // any other code which force us to log out should be here
                    oAuthRepository.clearLoginData();
                case OAUTH2_INVALID_TOKEN:
                    // The first reply is closed before the retry so its connection and body are
                    // released.
                    response.close();
                    authEnabled.set(false);
                    refreshOAuthToken();
                    break;
                // The stored login is cleared, and through the fall-through into default the
                // caller receives the synthetic re-login reply instead of the server's own body.
                case OAUTH2_RESTRICTED_FOR_ANONYMOUS: // e.g. login required
                    oAuthRepository.clearLoginData();
                    response.close();
                    response = buildReLoginResponse(request);
                default:
                    return response;
            }
        } else {
            // A false flag means a refresh is pending, so this call waits on the lock and, once
            // the flag is back to true, only returns the stored token, which is read again below.
            refreshOAuthToken();
        }
        // The retry reads the token from userManager rather than using the value refreshOAuthToken
        // returned, and is sent with whatever that token is; its reply is not inspected again.
        token = userManager.getOAuthToken();
        Timber.e("AuthorizationBearer");
        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        return chain.proceed(request);
    }

    public int parseErrorCode(Response response) {
        int errorCode = 0;
        String jsonString;
        if (response.isSuccessful()) {
            BufferedSource source;
            try {
                source = response.body().source();
                // The whole body is buffered and a clone of the buffer is read, so the original
                // source stays unconsumed and the caller can still read the body.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                jsonString = buffer.clone().readString(Charset.forName("UTF-8"));
                SnappFoodResponse<String> responseObject =
                        gson.fromJson(jsonString, SnappFoodResponse.class);
                // Any exception here, such as malformed JSON or a missing error object, is caught
                // and leaves the code at 0.
                if (!responseObject.isStatus())
                    errorCode = responseObject.getError().getCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return errorCode;
    }

    /**
     * Returns the repository's token on success, an empty string when that call fails, and the
     * stored token when the flag is already true; the flag is set back to true on both success and
     * failure so later requests do not stay in the pending path.
     */
    public synchronized String refreshOAuthToken() {
        String tkn;
        if (!authEnabled.get()) {
            Resource<String> oAuthResource = oAuthRepository.OAuthInit(0);
            if (oAuthResource.status == Resource.Status.SUCCESS) {
                tkn = oAuthResource.data;
                authEnabled.set(true);
                return tkn;
            }
            authEnabled.set(true);
        } else {
            return userManager.getOAuthToken();
        }
        return "";
    }

    public Response buildReLoginResponse(Request request){
        // The reply is HTTP 200, so callers must detect the failure from the body: status false,
        // error code -1 and the localized re-login message.
        ZFError zfError = new ZFError(-1, application.getString(R.string.pleaseReLogin));
        SnappFoodResponse<ZFError> snappFoodResponse = new SnappFoodResponse<>(false, zfError);
        String jsonString = new Gson().toJson(snappFoodResponse);
        ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json"), jsonString);
        Response response = new Response.Builder()
                .code(200)
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .message("Hi")
                .body(responseBody)
                .build();

        return response;
    }
}
