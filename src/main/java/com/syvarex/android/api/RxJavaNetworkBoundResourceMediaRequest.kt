/*
 * Uploads the content behind a content Uri as an octet-stream request body and publishes progress,
 * then the mapped result or an error, to the result subject. The constructor does all the work. It
 * emits a loading value at zero progress, builds a body that reports the bytes sent, and
 * subscribes to the call returned by createCall. Subclasses supply that call, save the response in
 * saveCallResult on the disk executor, and map it with loadData, which is also called with null
 * for each loading emission. Because loadData and createCall run from this constructor, they run
 * before subclass property initializers.
 */
package com.syvarex.android.api

import android.app.Application
import android.net.Uri
import androidx.annotation.WorkerThread
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.SnappFoodResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.util.Utils
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Okio
import retrofit2.Response
import timber.log.Timber

abstract class RxJavaNetworkBoundResourceMediaRequest<ResultType, ResponseType>(application: Application, private val appExecutors: AppExecutors, uri: Uri, val result: Subject<ProgressResource<ResultType>>) {

    private val requestBody: RequestBody

    init {

        // set the result to loading
        Timber.i("Set the LiveData result to loading with null data")
        // Emits the first loading value at 0 before any bytes are read.
        updateLoading(uri, 0f)

        val requestBodyProgressListener = object : ProgressRequestBody.ProgressListener {
            // Last fraction that was reported; it only moves upward.
            var percentage = 0f

            override fun transferred(num: Long, total: Long) {
                // Fraction of the body sent so far, for example 512 of 1024 bytes gives 0.5.
                val newPercentage = (num.toFloat() / total.toFloat())
                Timber.e("newPercentage = $newPercentage")

                // Reports only when the fraction grew by more than 0.05 since the last report.
                // Starting from 0, a value of 0.04 is skipped and 0.06 is reported, so the next
                // report needs more than 0.11.
                if (newPercentage - percentage > 0.05f) {
                    percentage = newPercentage
                    updateLoading(uri, percentage)
                }

            }
        }
        // Opens the Uri twice: one stream is read only to measure the size, and the other is the
        // upload source.
        val requestBody = ProgressRequestBody(MediaType.parse("application/octet-stream")!!, requestBodyProgressListener, Okio.source(application.contentResolver.openInputStream(uri)), Utils.getInputStreamSize(application.contentResolver.openInputStream(uri)))
        this.requestBody = requestBody

        executeRequest()
    }

    private fun executeRequest() {
        val snappFoodResponseSingle = createCall(requestBody)
        Timber.e("subscribe to the Single network call.")

        snappFoodResponseSingle.subscribe(object : SingleObserver<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<ResponseType>>> {
            // The Disposable is not kept, so this subscription cannot be cancelled from this
            // class.
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccess(snappFoodResponseResult: retrofit2.adapter.rxjava2.Result<SnappFoodResponse<ResponseType>>) {
                val snappFoodResponse = SnappFoodResponseParser.get().parsSnappFoodResponseResult(snappFoodResponseResult)
                when (snappFoodResponse.status) {
                    // Saving and mapping run on the disk executor, so the success value is emitted
                    // from that thread; data must be non-null here.
                    Resource.Status.SUCCESS -> appExecutors.diskIO().execute {
                        saveCallResult(snappFoodResponse.data!!)
                        result.onNext(ProgressResource.success(loadData(snappFoodResponse.data!!)))
                    }
                    // Any other status emits nothing.
                    Resource.Status.ERROR -> result.onNext(ProgressResource.error(snappFoodResponse.getMessage(null), null))
                }
            }

            override fun onError(error: Throwable) {
                error.printStackTrace()
                // Uses the throwable's message, or its toString when the message is null.
                publishError(error.message ?: error.toString())
            }

            private fun publishError(error: String) {
                Timber.e("Unsuccessful network call. error message is: %s", error)
                result.onNext(ProgressResource.error(error, null))
            }
        })

    }

    @WorkerThread
    protected abstract fun saveCallResult(item: ResponseType)

    @WorkerThread
    protected fun processResponse(response: Response<SnappFoodResponse<ResponseType>>): SnappFoodResponse<ResponseType>? {
        return response.body()
    }

    protected abstract fun loadData(response: ResponseType?): ResultType?

    protected abstract fun createCall(body: RequestBody): Single<retrofit2.adapter.rxjava2.Result<SnappFoodResponse<ResponseType>>>

    private fun updateLoading(uri: Uri, percentage: Float) {
        // Each loading value carries loadData(null) as data, together with the current fraction.
        result.onNext(ProgressResource.loading(loadData(null), percentage, 0))
        progressLoading(uri, percentage)
    }

    /**
     * Hook called after each loading emission with the same fraction; by default it does nothing.
     */
    protected open fun progressLoading(uri: Uri, percentage: Float) {}
}
