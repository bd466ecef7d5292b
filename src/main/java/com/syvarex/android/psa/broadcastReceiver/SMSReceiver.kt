/*
 * Forwards SMS text delivered by the Play Services SMS Retriever API into an injected subject,
 * which WebviewViewModel observes. startListeningForSMS must be called first so that the retriever
 * starts and later broadcasts the SMS_RETRIEVED_ACTION intent handled in onReceive. Only a SUCCESS
 * status forwards the message.
 */
package com.syvarex.android.psa.broadcastReceiver

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.syvarex.android.model.IncomingSMS
import dagger.android.DaggerBroadcastReceiver
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class SMSReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var smsObservable: PublishSubject<IncomingSMS>

    override fun onReceive(context: Context?, intent: Intent?) {
        // Dagger performs injection in super.onReceive, so smsObservable is usable only after this
        // call.
        super.onReceive(context, intent)
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            val status: Any? = extras?.get(SmsRetriever.EXTRA_STATUS)
            // Throws if the status extra is absent or is not a Status.
            status as Status
            Timber.e("SMS received")
            // Any status other than SUCCESS, such as a timeout, is dropped without emitting.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    Timber.e(message)
                    // Emits on the broadcast thread, so subscribers must not touch views directly.
                    smsObservable.onNext(IncomingSMS(message))
                }
            }
        }
    }

    companion object {
        private fun onVerificationSuccess(v: Void?) {
            Timber.e("SMS verification listener success")
        }

        private fun onVerificationFailure(it: Exception) {
            it.printStackTrace()
            Timber.e("SMS verification listener failed")
        }

        fun startListeningForSMS(context: Context) {
            val client = SmsRetriever.getClient(context)
            // The task only reports whether listening started; a received message arrives later as
            // a broadcast to onReceive.
            val task = client.startSmsRetriever()
            task.addOnSuccessListener { onVerificationSuccess(it) }
            task.addOnFailureListener { onVerificationFailure(it) }
        }
    }
}
