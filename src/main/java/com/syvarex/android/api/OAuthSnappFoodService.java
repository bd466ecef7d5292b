/*
 * Declares the three Retrofit calls of the OAuth flow: a GET for status, and two POSTs that send a
 * string map as the request body to get a proof and a token, each wrapped in the common response
 * type.
 */
package com.syvarex.android.api;

import com.syvarex.android.api.response.OAuthProofResult;
import com.syvarex.android.api.response.OAuthStatus;
import com.syvarex.android.api.response.OAuthTokenResult;
import com.syvarex.android.api.response.SnappFoodResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OAuthSnappFoodService {

    @GET(ApiConstants.API_OAUTH_STATUS)
    Call<SnappFoodResponse<OAuthStatus>> getOAuthStatus();

    @POST(ApiConstants.API_OAUTH_INIT)
    Call<SnappFoodResponse<OAuthProofResult>> getOAuthProof(@Body Map<String, String> phone);
    @POST(ApiConstants.API_OAUTH_TOKEN)
    Call<SnappFoodResponse<OAuthTokenResult>> getOAuthToken(@Body Map<String, String> proof);

}
