/*
 * Obtains and renews the app's OAuth token through a proof-and-token exchange. OAuthInit first
 * asks getProof for a number from the server. splitPQ factors that number into p and q, and both
 * are sent with the client credentials in a sealed payload to get a token, which is stored in
 * UserManager. Failures go to handleAuthError: it either marks OAuth as disabled or clears the
 * login data and runs OAuthInit again, up to a retry limit. Every payload is a JSON map carrying
 * the local time plus timeDiff. It is sealed with libsodium and Base64-encoded; getStatus resyncs
 * timeDiff when the server reports an expired time.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.OAuthSnappFoodService;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.SnappFoodResponseParser;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetTokenRequest;
import com.syvarex.android.api.requests.OAuthInitRequest;
import com.syvarex.android.api.response.OAuthProofResult;
import com.syvarex.android.api.response.OAuthStatus;
import com.syvarex.android.api.response.OAuthTokenResult;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Resource;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.libsodium.jni.NaCl;
import org.libsodium.jni.Sodium;

import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class OAuthRepository {

    public final UserManager userManager;
    public final SharedPreferences sharedPreferences;
    public final PersistentCookieStore cookieStore;
    public final OAuthSnappFoodService oAuthService;
    /**
     * Both fields are static, so all instances share them. initCredentials overwrites both each
     * time a repository is built.
     */
    public static String clientSecret;
    public static String clientId;
    /**
     * Offset between server time and ApplicationUtility.unixTime(), added to the time in each
     * payload. It starts from the stored value and is replaced by getStatus.
     */
    public long timeDiff;
    public Application application;

    static {
        // The native library must be loaded before getClientId, getSecret or getServerPublicKey
        // can run. NaCl.sodium() runs here so the libsodium binding is set up once, before
        // encryptData uses it.
        System.loadLibrary("native-lib");
        NaCl.sodium();
    }


    @Inject
    public OAuthRepository(OAuthSnappFoodService oAuthService, Application application,
                           UserManager userManager, PersistentCookieStore cookieStore,
                           SharedPreferences sharedPreferences) {
        this.oAuthService = oAuthService;
        this.application = application;
        this.userManager = userManager;
        this.sharedPreferences = sharedPreferences;
        this.cookieStore = cookieStore;
        // Both steps come before any payload is built: the saved offset is restored, and clientId
        // and clientSecret are filled in ahead of the first OAuthInit.
        this.timeDiff = getTimeDiff();
        initCredentials();
    }

    public Resource<String> OAuthInit(int retryCount) {
        try {

            Resource<Long> proofResource = getProof();
            // Status 1 leads to the token request and 2 to handleAuthError. Any other status falls
            // through to the generic error after the switch.
            switch (proofResource.status) {
                case 1:
                    long p,
                            q;
                    long pq = proofResource.data;
                    p = splitPQ(pq);
                    // p is the smaller factor found by splitPQ and q is its cofactor. Example: pq
                    // = 77 gives p = 7 and q = 11.
                    q = pq / p;
                    // execute() is a synchronous Retrofit call, so OAuthInit must run off the main
                    // thread.
                    Response<SnappFoodResponse<OAuthTokenResult>> snappFoodResponseCall = oAuthService.getOAuthToken(new GetTokenRequest(buildTokenPayload(p, q))
                            .getParametersWithLocation()).execute();
                    Resource<OAuthTokenResult> response = SnappFoodResponseParser.get()
                            .parsSnappFoodResponse(snappFoodResponseCall);
                    switch (response.status) {
                        case 1:
                            userManager.setOAuthToken(response.data.getToken());
                            // The refresh token is updated only when the response carries one;
                            // otherwise the previously stored value is kept.
                            if (ValidatorHelper.isValidString(response.data.getRefreshToken()))
                                userManager.setRefreshOAuthToken(response.data.getRefreshToken());
                            return Resource.success(response.data.getToken());
                        case 2:
                            return handleAuthError(response.getMessage(null), retryCount);
                    }
                    // A token status other than 1 or 2 leaves the switch and ends in the generic
                    // error below.
                    break;
                case 2:
                    Timber.e("Authentication Error 4");
                    return handleAuthError(proofResource.getMessage(null), retryCount);
            }

            Timber.e("Authentication Error 5");
            return handleAuthError(application.getString(R.string.authenticationError), retryCount);
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e("Authentication Error 6");
            return handleAuthError(application.getString(R.string.authenticationError), retryCount);
        }
    }

    public final Resource<String> handleAuthError(final String message, int retryCount) {
        // retryCount is incremented here, so a first call of OAuthInit(0) allows one retry. The
        // first failure retries with 1; the second failure reaches 2 and returns the error
        // resource.
        retryCount++;
        switch (message) {
            case "ERROR_OAUTH_DISABLED":
                // A disabled response counts as success: the token is set to the literal
                // "disabled" and no retry happens.
                userManager.setOAuthToken("disabled");
                return Resource.success("disabled");
            case "OAUTH2_TOKEN_CREDENTIALS_EXPIRED":
            case "OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN":
            case "OAUTH2_INVALID_GRANT_TYPE":
            default:
                // Every other code, including the named ones, clears the stored tokens and logs
                // the user out before the next attempt.
                clearLoginData();
                Timber.e("retryCount = " + retryCount);
                if (retryCount < 2) {
                    return OAuthInit(retryCount);
                } else {
                    Timber.e("Authentication Error 3" + message);
                    return Resource.error(application.getString(R.string.authenticationError), null);
                }
        }
    }

    /**
     * Asks the server for a proof number, sending a sealed device id and the corrected time. It
     * returns the parsed proof on success. Error data is -2 for a disabled code, -4 when the proof
     * cannot be parsed, and -3 for anything else. An expired-time code first tries to resync the
     * clock through getStatus.
     */
    public Resource<Long> getProof() throws IOException {
        Response<SnappFoodResponse<OAuthProofResult>> snappFoodResponseCall = oAuthService.getOAuthProof
                (new OAuthInitRequest(buildProofPayload()).getParametersWithLocation())
                .execute();
        Resource<OAuthProofResult> response = SnappFoodResponseParser.get().
                parsSnappFoodResponse(snappFoodResponseCall);
        switch (response.status) {
            default:
                try {
                    // Every status except 2 tries to read the proof from the raw body, so a
                    // missing body or non-numeric proof is caught below and gives -4.
                    long proof = Long.parseLong(snappFoodResponseCall.body().getData().getProof());
                    return Resource.success(proof);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Timber.e("Authentication Error 2 ");

                    return Resource.error(application.getString(R.string.authenticationError), -4L);
                }
            case 2:
                switch (response.getMessage(null)) {
                    case ("ERROR_OAUTH_DISABLED"):
                        return Resource.error("ERROR_OAUTH_DISABLED", -2L);
                    case ("OAUTH2_PROOF_TIME_EXPIRED"):
                        if (getStatus()) {
                            Timber.e("Authentication Warning : wrong time");
                            // The retry builds a new payload, so the time it sends now includes
                            // the offset just set by getStatus.
                            return getProof();
                        }
                }
        }
        // Reached by any other error message, and by an expired time that getStatus could not
        // resync.
        Timber.e("Authentication Error 1 " + response.getMessage(null));
        return Resource.error(application.getString(R.string.authenticationError), -3L);
    }

    /**
     * Returns true when the clock offset was refreshed, and also for a disabled code. A positive
     * server time sets timeDiff to server time minus local unix time; for example, 1000 and 990
     * give an offset of 10. A zero or missing time, other errors and I/O failures return false.
     */
    public boolean getStatus() {

        try {
            Response<SnappFoodResponse<OAuthStatus>> snappFoodResponseCall = oAuthService.getOAuthStatus().execute();
            Resource<OAuthStatus> response = SnappFoodResponseParser.get().parsSnappFoodResponse(snappFoodResponseCall);
            switch (response.status) {
                default:
                    if (response.data != null && response.data.getTime() > 0) {
                        setTimeDiff(response.data.getTime() - ApplicationUtility.unixTime());
                        return true;
                    }
                    return false;
                case 2:
                    switch (response.getMessage(null)) {
                        case "ERROR_OAUTH_DISABLED":
                            return true;
                    }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return false;

    }

    public void clearLoginData() {
        // Both tokens are cleared before logout(false), so the next token payload cannot reuse
        // them.
        userManager.setRefreshOAuthToken("");
        userManager.setOAuthToken("");
        userManager.logout(false);
    }

    public long getTimeDiff() {
        return sharedPreferences.getLong("SHARED_PREFERENCES_KEY_TIME_DIFF", 0);
    }

    public void setTimeDiff(long dif) {
        this.timeDiff = dif;
        // commit() writes synchronously, so the new offset is saved before getProof retries.
        sharedPreferences.edit().putLong("SHARED_PREFERENCES_KEY_TIME_DIFF", dif).commit();
    }

    public final void initCredentials() {
        clientId = bytesToString(getClientId());
        clientSecret = bytesToString(getSecret("play"));
    }

    public final String buildProofPayload() {
        Map<String, String> params = new HashMap<>();
        params.put("device_uid", MyApplication.UDID);
        // A resynced timeDiff changes the time the server receives, without touching the device
        // clock.
        params.put("time", String.valueOf(ApplicationUtility.unixTime() + timeDiff));
        String json = new Gson().toJson(params);
        return encryptData(json);
    }

    public final String buildTokenPayload(long p, long q) {
        Map<String, String> params = new HashMap<>();
        params.put("device_uid", MyApplication.UDID);
        String refreshToken = userManager.getRefreshOAuthToken();
        // The grant type is chosen in order: a stored refresh token wins, then a logged-in user
        // with at least one login cookie gets password, and otherwise client_credentials.
        if (ValidatorHelper.isValidString(refreshToken)) {
            params.put("grant_type", "refresh_token");
            params.put("refresh_token", refreshToken);
        } else if (userManager.isUserLogin() && ValidatorHelper.listSize(cookieStore.getLoginCookies()) > 0)
            params.put("grant_type", "password");
        else params.put("grant_type", "client_credentials");
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        params.put("scope", "mobile_v2 mobile_v1 webview");
        // p is sent as first_prime and q as second_prime; p is always the smaller, because splitPQ
        // searches upward.
        params.put("first_prime", Long.toString(p));
        params.put("second_prime", Long.toString(q));
        params.put("time", String.valueOf(ApplicationUtility.unixTime() + timeDiff));
        // The keys come from a HashMap, so their order in the JSON is not fixed.
        String json = new Gson().toJson(params);
        return encryptData(json);
    }

    // Seals the payload with the server's public key and returns it Base64-encoded.
    public final String encryptData(String data) {
        // The buffer is the plaintext length plus crypto_box_sealbytes(), the overhead a sealed
        // box adds. The length and the bytes both use getBytes() with the platform default
        // charset, so the two agree.
        byte[] encryptedData = new byte[Sodium.crypto_box_sealbytes() + data.getBytes().length];
        // The server key comes from the native method as Base64 text and is decoded to raw bytes
        // before sealing.
        Sodium.crypto_box_seal(encryptedData, data.getBytes(), data.getBytes().length, Base64.decode(getServerPublicKey("play"), Base64.DEFAULT));
        try {
            return Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * Returns whether P divides Z exactly, and logs both factors when it does.
     */
    public static boolean isFactor(long Z, long P) {
        if (Z % P == 0) {
            Timber.e("P = %s", P);
            Timber.e("Q = %s", Z / P);
            return true;
        }
        return false;
    }

    // Trial division over candidates of the form 6k-1 and 6k+1, starting at 5.
    public static long splitPQ(long Z) {
        long P;
        // The loop stops once P reaches the square root of Z, so only the smaller factor is found.
        // Factors 2 and 3 are never tried, and -1 means no candidate below the root divided Z.
        // Example: Z = 35 tests 5 first and returns it.
        for (P = 1; P < Math.sqrt((double) Z); ) {
            P += 4;
            if (isFactor(Z, P)) {
                return P;
            }
            P += 2;
            if (isFactor(Z, P)) {
                return P;
            }
        }
        return -1;
    }

    public final String decodeBase64(String base64) {
        try {
            // Decodes the Base64 text and reads the resulting bytes as UTF-8.
            return new String(Base64.decode(base64, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public final String bytesToString(byte[] key) {
        // The charset name is itself stored Base64-encoded and is decoded again on every call.
        return new String(key, Charset.forName(decodeBase64("SVNPLTg4NTktMQ==")));
    }

    /**
     * Implemented in the native library loaded by the static block. Calling a native method before
     * that library is loaded throws UnsatisfiedLinkError.
     */
    public native byte[] getClientId();

    /**
     * This class only ever passes "play" to the market parameter here and in getServerPublicKey.
     */
    public native byte[] getSecret(String market);

    public native String getServerPublicKey(String market);
}
