package com.syvarex.android.api;

import androidx.lifecycle.LiveData;

import com.syvarex.android.api.response.SnappFoodResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * The LiveData flavour of the upload API, built in AppModule on the media client (longer write
 * timeout).
 */
public interface SnappFoodMediaService {

    /**
     * apiVersion is "v1", or "v2" for a photo of a vendor; the fields map holds the text parts
     * (source, description and the optional ids).
     */
    @Multipart
    @POST("{apiVersion}" + ApiConstants.API_UPLOAD_PHOTO)
    LiveData<ApiResponse<SnappFoodResponse<Object>>> uploadImage(@Path("apiVersion") String apiVersion,
                                                                 @Part MultipartBody.Part image,
                                                                 @PartMap Map<String, RequestBody> fields);
}
