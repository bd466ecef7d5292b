/*
 * Bridges push notifications, incoming SMS, inbox queries and image uploads into LiveData that a
 * UI can observe. The constructor subscribes to the two injected subjects and to the repository's
 * picture stream. Every Rx subscription is held in one CompositeDisposable, which is cleared in
 * onCleared. Inbox reads are one-shot: a caller invokes getMessages, getUnreadMessageCount or
 * getMessage, then reads the result from the matching getter, and a failure posts null or -1
 * instead of an error. pictureLiveData is fed by the repository's picture stream, plus an error
 * posted here when decoding, writing or handing off an image fails.
 */
package com.syvarex.android.psa

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.syvarex.android.AppExecutors
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.api.ProgressResource
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.model.InboxMessage
import com.syvarex.android.model.IncomingSMS
import com.syvarex.android.model.PushNotificationData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebviewViewModel @Inject constructor(
        notificationObservable: PublishSubject<PushNotificationData>,
        val appExecutors: AppExecutors,
        smsSubject: PublishSubject<IncomingSMS>,
        private val inboxHelper: InboxHelper,
        val psaRepository: PSARepository): ViewModel() {

    /**
     * Filled from the notification subject on the disk executor and exposed read-only through
     * pushNotifiactionObservable.
     */
    private val pushNotificationLiveData: MutableLiveData<PushNotificationData> = MutableLiveData()


    /**
     * Holds every subscription made in this class, so clearing it in onCleared stops all delivery
     * once the ViewModel is discarded.
     */
    private val disposables = CompositeDisposable()

    /**
     * Receives both repository picture updates and locally posted load errors.
     */
    private val pictureLiveData: MutableLiveData<ProgressResource<String>> = MutableLiveData()

    /**
     * A value of -1 means the count query failed, so observers must not show it as a real count.
     */
    private val messageCountLiveData: MutableLiveData<Int> = MutableLiveData()

    private val messageLiveData: MutableLiveData<InboxMessage> = MutableLiveData()

    private val messageListLiveData: MutableLiveData<List<InboxMessage>> = MutableLiveData()

    /**
     * Public and mutable, unlike the other LiveData fields, so any holder can also post to it.
     */
    val smsLiveData: MutableLiveData<IncomingSMS> = MutableLiveData()

    fun getObservableMessageCount() = messageCountLiveData

    fun getObservableMessage() = messageLiveData

    fun getObservableMessageList() = messageListLiveData

    fun getObservablePicture() = pictureLiveData

    init {
        // Both observeOn and subscribeOn use the disk executor, so values arrive off the main
        // thread and must use postValue.
        disposables.add(notificationObservable
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(
                        {
                            pushNotificationLiveData.postValue(it)
                        },
                        {
                            it.printStackTrace()
                        }

                ))

        // Runs on whatever thread emits to the subject, which for SMS is the broadcast receiver's
        // thread, hence postValue.
        disposables.add(smsSubject.subscribe {
            smsLiveData.postValue(it)
        })

        // Started in the constructor so upload progress reaches pictureLiveData before and after
        // any uploadImage call.
        observePictureUpdates()
    }

    fun getMessages() {
        // Each call adds another disposable to the composite, where it stays until onCleared even
        // after the Single finishes.
        disposables.add(inboxHelper.getSingleMessages()
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(
                        {
                            messageListLiveData.postValue(it)
                        },
                        {
                            // Observers get null rather than an empty list when the query fails.
                            messageListLiveData.postValue(null)
                            it.printStackTrace()
                        }
                ))
    }

    fun getUnreadMessageCount() {
        disposables.add(inboxHelper.getSingleUnreadCount()
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(
                        {
                            messageCountLiveData.postValue(it)
                        },
                        {
                            messageCountLiveData.postValue(-1)
                            it.printStackTrace()
                        }
                ))
    }

    fun getMessage(id: Int) {
        disposables.add(inboxHelper.getSingleMessage(id)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(
                        {
                            messageLiveData.postValue(it)
                        },
                        {
                            // A failed lookup, for example for an unknown id, posts null, so
                            // observers must handle a null message.
                            messageLiveData.postValue(null)
                            it.printStackTrace()
                        }
                ))
    }

    fun readMessage(id: Int) {
        // Nothing here observes or reports the result of marking the message read.
        inboxHelper.setRead(id)
    }

    fun deleteMessage(id: Int) {
        inboxHelper.deleteSingleMessage(id)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes all subscriptions, including the constructor's subject and picture
        // subscriptions.
        disposables.clear()
    }

    fun pushNotifiactionObservable(): LiveData<PushNotificationData> {
        return pushNotificationLiveData
    }

    fun clearCookies(context: Context?) {
        // On API 22 and above cookies are removed directly and flushed to storage; older versions
        // go through CookieSyncManager.
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.LOLLIPOP_MR1..Int.MAX_VALUE -> {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            }
            else -> {
                // Only this branch uses context, which may be null because the parameter is
                // nullable.
                val cookieSyncMngr = CookieSyncManager.createInstance(context)
                cookieSyncMngr.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncMngr.stopSync()
                cookieSyncMngr.sync()
            }
        }
    }

    fun uploadImage(context: Context, uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                // get() blocks this IO coroutine until Glide decodes a bitmap scaled to fit
                // 720x720 with its aspect ratio kept; for example, a 1440x960 photo becomes
                // 720x480.
                val bitmap = Glide.with(context)
                        .asBitmap()
                        .load(uri)
                        .centerInside()
                        .submit(720, 720)
                        .get()

                // Each call creates a new file in the cache directory with the prefix snp, and
                // nothing here deletes it.
                val uploadFile = File.createTempFile("snp", ".jpg", context.cacheDir)

                val out: OutputStream = FileOutputStream(uploadFile)
                out.use {
                // Quality 100 keeps maximum JPEG quality, so only the 720 bound limits the file
                // size.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)

                out.flush()
                out.close()
                }

                psaRepository.uploadImage(uploadFile)

            } catch (e: Exception) {

                e.printStackTrace()
                // Any failure in decoding, writing or the repository call is reported as this
                // single error.
                getObservablePicture().postValue(ProgressResource.error("Image Load error", null))

            }
        }

    }

    fun observePictureUpdates() {
        disposables.add(
                psaRepository.observablePicture
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe(
                                {
                                    pictureLiveData.value = it
                                },
                                {
                                    // An error ends this subscription, so no later picture updates
                                    // reach pictureLiveData after it.
                                    getObservablePicture().postValue(ProgressResource.error(MyApplication.applicationContext.getString(R.string.upload_error), null))
                                }
                        ))
    }


}
