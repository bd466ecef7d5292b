/*
 * Uploads an image file and reports progress and the resulting URL through observablePicture.
 * Because observablePicture is a BehaviorSubject, late subscribers receive the latest state.
 * uploadImage passes the executors, the file and that subject to a one-off
 * RxJavaNetworkMediaRequest. It overrides that request's hooks to build the multipart call, skip
 * storing the response and map the response to a String.
 */
package com.syvarex.android.psa

import android.app.Application
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.ProgressResource
import com.syvarex.android.api.RxJavaNetworkMediaRequest
import com.syvarex.android.api.RxJavaSnappFoodMediaService
import com.syvarex.android.api.response.SnappFoodResponse
import com.syvarex.android.model.UploadImageResponse
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.adapter.rxjava2.Result

@Singleton
class PSARepository @Inject constructor(val appExecutors: AppExecutors,
                                        val rxJavaSnappfoodMediaService: RxJavaSnappFoodMediaService,
                                        val applicationContext: Application) {


    val observablePicture = BehaviorSubject.create<ProgressResource<String>>()


    @Throws(FileNotFoundException::class)
    fun uploadImage(file: File) {
        object : RxJavaNetworkMediaRequest<String, UploadImageResponse>(appExecutors, file, observablePicture) {
            override fun createCall(body: RequestBody): Single<Result<SnappFoodResponse<UploadImageResponse>>> {

                val bodyList = java.util.ArrayList<MultipartBody.Part>()
                // Sends the body as a single multipart part named "image", with a file name of the
                // form "photo <current millis>.jpg".
                bodyList.add(MultipartBody.Part.createFormData("image", "photo " + System.currentTimeMillis() + ".jpg", body))


                return rxJavaSnappfoodMediaService.uploadPhoto(bodyList)
            }

            /**
             * Left empty, so nothing from the upload response is stored here.
             */
            override fun saveCallResult(item: UploadImageResponse) {
            }

            override fun loadData(response: UploadImageResponse?): String {
                // A null response or a null url yields an empty string instead of null.
                return response?.url ?: ""

            }

        }
    }


}
