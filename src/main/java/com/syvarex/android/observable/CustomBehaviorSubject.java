/*
 * Extends a behavior subject so that values passed to onNext, and values stored by
 * updateValueWithoutNotifying, also reach one optional callback set through setOnNextTask or the
 * public field.
 */
package com.syvarex.android.observable;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.NotificationLite;

public class CustomBehaviorSubject<T> extends InheritableBehaviorSubject<T> {

    public static <T> CustomBehaviorSubject<T> create() {
        return new CustomBehaviorSubject<>();
    }

    public interface OnNextCallback<T> {
        void accept(T t);
    }

    public OnNextCallback<T> onNextTask;

    public final void notifyOnNextTask(T t) {
        // The field is read once, so the null check and the call use the same callback even if
        // setOnNextTask replaces it in between.
        OnNextCallback<T> onNextTask = this.onNextTask;
        if (onNextTask != null) {
            onNextTask.accept(t);
        }
    }

    @Override
    public void onNext(T t) {
        // The superclass takes the value before the callback sees it.
        super.onNext(t);
        notifyOnNextTask(t);
    }

    public void setOnNextTask(OnNextCallback<T> onNextTask) {
        this.onNextTask = onNextTask;
    }


    /**
     * Updates the current value without notifying any subscribers about it.
     *
     * @param value the new value to be set as the current value, not null
     */
    public void updateValueWithoutNotifying(T value) {
        // A null value throws here, before any state changes.
        ObjectHelper.requireNonNull(value, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Acts only when f.get() returns null; otherwise the value is dropped and the callback is
        // not called.
        if (this.f.get() == null) {
            Object nl = NotificationLite.next(value);
            this.f(nl);
            notifyOnNextTask(value);
        }
    }
}
