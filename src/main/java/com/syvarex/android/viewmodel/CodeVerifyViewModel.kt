/*
 * Bridges incoming SMS events from an injected RxJava PublishSubject into LiveData. The
 * subscription made at construction posts each SMS to smsLiveData until onCleared disposes it.
 * Because it is a PublishSubject, only SMS emitted after construction arrive.
 */
package com.syvarex.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.model.IncomingSMS

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class CodeVerifyViewModel
@Inject constructor(smsSubject: PublishSubject<IncomingSMS>): ViewModel() {
    private val disposables = CompositeDisposable()
    val smsLiveData: MutableLiveData<IncomingSMS> = MutableLiveData()

    init {
        disposables.add(smsSubject
                .subscribe { t: IncomingSMS? ->
                    smsLiveData.postValue(t)
                } )
    }

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }


}
