/*
 * Wraps an RxJava BehaviorSubject so that each value pushed through onNext also runs the
 * constructor's callback right after subscribers get it. value returns the latest item, or null
 * before any item has arrived.
 */
package com.syvarex.android.observable

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class BehaviorSubjectContainer<T : Any>(private val onNextTask: () -> Unit) {
    private val subject: BehaviorSubject<T> = BehaviorSubject.create()
    val value: T?
        get() = subject.value

    fun onNext(value: T) {
        subject.onNext(value)
        onNextTask()
    }

    fun subscribe(observer: Observer<in T>) = subject.subscribe(observer)
    fun subscribe(onNext: Consumer<in T>): Disposable = subject.subscribe(onNext)
}
