/*
 * Uploads one file while reporting progress through a Subject of ProgressResource values.
 * Construction emits a loading value at 0, wraps the file in a ProgressRequestBody that emits more
 * loading values as bytes are sent, and then starts the call at once. Subclasses supply
 * createCall, saveCallResult and loadData. On a parsed success the response is saved and mapped on
 * the disk IO executor before success is emitted, while a parsed error or a transport failure
 * emits an error with null data.
 */
package com.syvarex.android.api

import androidx.annotation.WorkerThread
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.SnappFoodResponse
import com.syvarex.android.model.Resource
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Okio
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import timber.log.Timber

/**
 * Okio.source throws FileNotFoundException when the file cannot be opened. Because init runs
 * before subclass initializers, subclass overrides of loadData and createCall run before the
 * subclass's own properties are set.
 */
abstract class RxJavaNetworkMediaRequest<ResultType, ResponseType> @Throws(FileNotFoundException::class) constructor(
    private val appExecutors: AppExecutors,
    val file: File,
    val result: Subject<ProgressResource<ResultType>>
) {
    /**
     * Built once in init and handed to createCall by fetchFromNetwork.
     */
    private val requestBody: RequestBody;

    init {
        Timber.i("Set the LiveData result to loading with null data")
        result.onNext(ProgressResource.loading(loadData(null), 0f, 0))
        requestBody =
            ProgressRequestBody(MediaType.parse("application/octet-stream")!!, object : ProgressRequestBody.ProgressListener {
                // Holds the last fraction that was emitted, so progress is throttled per upload.
                var percentage: Float = 0f
                override fun transferred(sent: Long, total: Long) {
                    val newPercentage = sent / total.toFloat()
                    Timber.e("newPercentage = $newPercentage")
                    // A value is emitted only after a rise of more than 0.05: with total 1000,
                    // sent 60 gives 0.06 and emits, and the next emit needs more than 0.11. From
                    // 0.97, reaching 1.0 is a rise of 0.03, so the last loading value can stay
                    // below 1 until success arrives.
                    if (newPercentage - percentage > 0.05f) {
                        percentage = newPercentage
                        result.onNext(ProgressResource.loading(loadData(null), percentage, 0))
                    }
                }
            }, Okio.source(file), file.length())

        // Must come after requestBody is assigned, since createCall receives it.
        fetchFromNetwork()
    }

    @WorkerThread
    abstract fun saveCallResult(item: ResponseType)

    abstract fun createCall(requestBody: RequestBody): Single<Result<SnappFoodResponse<ResponseType>>>

    abstract fun loadData(response: ResponseType?): ResultType

    fun fetchFromNetwork() {
        val apiResponse = createCall(requestBody)
        Timber.e("subscribe to the Single network call.")
        apiResponse.subscribe(object : SingleObserver<Result<SnappFoodResponse<ResponseType>>> {
            override fun onSuccess(response: Result<SnappFoodResponse<ResponseType>>) {
                val parsedResponse = SnappFoodResponseParser.get().parsSnappFoodResponseResult(response)
                // status 1 is success, 2 is error
                if (parsedResponse.status == Resource.Status.SUCCESS) {
                    // saveCallResult is a WorkerThread method, so it and loadData run on the disk
                    // IO executor, and success is emitted from that thread. Statuses other than
                    // SUCCESS and ERROR emit nothing.
                    appExecutors.diskIO().execute {
                        saveCallResult(parsedResponse.data!!)
                        result.onNext(
                            ProgressResource.success(loadData(parsedResponse.data!!))
                        )
                    }
                } else if (parsedResponse.status == Resource.Status.ERROR) {
                    result.onNext(
                        ProgressResource.error(parsedResponse.getMessage(null), null)
                    )
                }
            }

            override fun onSubscribe(d: Disposable) {
            }

            // Covers transport failures; when the throwable has no message, its toString is used.
            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                emitError(throwable.message ?: throwable.toString())
            }

            private fun emitError(message: String) {
                Timber.e("Unsuccessful network call. error message is: %s", message)
                result.onNext(
                    ProgressResource.error<ResultType>(
                        message,
                        null
                    )
                )
            }
        })
    }


    @WorkerThread
    fun processResponse(response: Response<SnappFoodResponse<ResponseType>>): SnappFoodResponse<ResponseType>? {
        // Returns null when the response has no body.
        return response.body()
    }
}
