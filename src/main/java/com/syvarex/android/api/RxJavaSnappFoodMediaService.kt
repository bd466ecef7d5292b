/*
 * Declares two Retrofit multipart upload endpoints. Each returns a Single of Result wrapping
 * SnappFoodResponse, so HTTP and network failures arrive as Result values and not as stream
 * errors.
 */
package com.syvarex.android.api

import com.syvarex.android.api.response.SnappFoodResponse
import com.syvarex.android.model.UploadImageResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface RxJavaSnappFoodMediaService {

    @Multipart
    @POST("v1/user/images/upload")
    fun uploadPhoto(
        @Part image: ArrayList<MultipartBody.Part>
    ): Single<Result<SnappFoodResponse<UploadImageResponse>>>

    /**
     * apiVersion is placed into the URL path and each PartMap entry becomes a part named by its
     * key. JvmSuppressWildcards makes Retrofit see RequestBody and not a wildcard type.
     */
    @Multipart
    @POST("{apiVersion}/user/foodimages/upload")
    fun uploadImage(
        @Path("apiVersion") apiVersion:String,
        @Part file: MultipartBody.Part,
        @PartMap mapFileAndName : Map<String,@JvmSuppressWildcards RequestBody>
    ): Single<Result<SnappFoodResponse<Any>>>

}
