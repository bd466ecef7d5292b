/*
 * Keeps one current value and a list of subscriptions, replays the current value to each new
 * observer, then pushes every later value, error or completion to all of them. Values travel as
 * NotificationLite objects. onNext stores the value through f(Object), which raises index under
 * the write lock, then hands it to each BehaviorDisposable in a snapshot of the subscribers array.
 * A new subscription joins the array first, then reads index and value together under the read
 * lock, and uses the index to skip a value it already took. Termination swaps the array for
 * TERMINATED, so later subscribers get only the terminal event.
 */
package com.syvarex.android.observable;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.Subject;

/**
 * A subject that works like RxJava's BehaviorSubject (each new observer first gets the latest
 * value, then every later one) but, unlike it, can be subclassed.
 * <p>
 * Subclasses may read the current value, stored as a NotificationLite object, through {@link #f}
 * and replace it without notifying anyone through {@link #f(Object)}.
 */
public class InheritableBehaviorSubject<T> extends Subject<T> {

    /**
     * Shared empty array used while nobody observes.
     */
    @SuppressWarnings("rawtypes")
    static final BehaviorDisposable[] EMPTY = new BehaviorDisposable[0];

    /**
     * Also zero-length, but compared by identity, so add can tell a terminated subject from one
     * that merely has no observers.
     */
    @SuppressWarnings("rawtypes")
    static final BehaviorDisposable[] TERMINATED = new BehaviorDisposable[0];

    /**
     * The current value as a NotificationLite object: a value, an error, the completion, or null
     * before the first value.
     */
    protected final AtomicReference<Object> f;

    /**
     * Copy-on-write: add and remove build a new array and swap it in with compareAndSet, so onNext
     * and the terminal methods loop over a snapshot without locking.
     */
    final AtomicReference<BehaviorDisposable<T>[]> subscribers;

    /**
     * Taken by emitFirst so that index and the value are read as a pair.
     */
    final Lock readLock;

    /**
     * Taken by f(Object) so that index and the value change as a pair.
     */
    final Lock writeLock;

    /**
     * Null while active, the error after onError, ExceptionHelper.TERMINATED after onComplete;
     * compareAndSet on it lets only the first terminal call win.
     */
    final AtomicReference<Throwable> terminalEvent;

    /**
     * Counts the changes of the current value, so that an observer that just took the current
     * value skips the same value arriving through onNext.
     */
    long index;

    @SuppressWarnings("unchecked")
    public InheritableBehaviorSubject() {
        // Both locks come from one ReentrantReadWriteLock, so a reader in emitFirst and a writer
        // in f(Object) exclude each other.
        ReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
        this.subscribers = new AtomicReference<BehaviorDisposable<T>[]>(EMPTY);
        this.f = new AtomicReference<Object>();
        this.terminalEvent = new AtomicReference<Throwable>();
    }

    public static <T> InheritableBehaviorSubject<T> create() {
        return new InheritableBehaviorSubject<>();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        BehaviorDisposable<T> disposable = new BehaviorDisposable<T>(observer, this);
        // onSubscribe runs before add, so the observer may dispose during it; that dispose finds
        // nothing to remove yet, which is why cancelled is checked right after add.
        observer.onSubscribe(disposable);
        if (add(disposable)) {
            if (disposable.cancelled) {
                remove(disposable);
            } else {
                disposable.emitFirst();
            }
        } else {
            // add fails only after termination; the TERMINATED marker tells completion apart from
            // an error.
            Throwable error = terminalEvent.get();
            if (error == ExceptionHelper.TERMINATED) {
                observer.onComplete();
            } else {
                observer.onError(error);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Once terminated, any upstream subscription is disposed at once.
        if (terminalEvent.get() != null) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Values after a terminal event are dropped without notice.
        if (terminalEvent.get() != null) {
            return;
        }
        Object value = NotificationLite.next(t);
        // Stored before being handed out. Example: f raises index from 4 to 5; an observer whose
        // emitFirst read index 5 already got this value, so emitNext with 5 returns early for it.
        f(value);
        for (BehaviorDisposable<T> disposable : subscribers.get()) {
            disposable.emitNext(value, index);
        }
    }

    @Override
    public void onError(Throwable t) {
        ObjectHelper.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // A second terminal error goes to RxJavaPlugins.onError instead of the observers.
        if (!terminalEvent.compareAndSet(null, t)) {
            RxJavaPlugins.onError(t);
            return;
        }
        Object error = NotificationLite.error(t);
        // terminate returns the observers present at that moment; each receives the error.
        for (BehaviorDisposable<T> disposable : terminate(error)) {
            disposable.emitNext(error, index);
        }
    }

    @Override
    public void onComplete() {
        // A second completion, or completion after an error, is ignored.
        if (!terminalEvent.compareAndSet(null, ExceptionHelper.TERMINATED)) {
            return;
        }
        Object complete = NotificationLite.complete();
        for (BehaviorDisposable<T> disposable : terminate(complete)) {
            disposable.emitNext(complete, index);
        }
    }

    @Override
    public boolean hasObservers() {
        return subscribers.get().length != 0;
    }

    @Override
    @Nullable
    public Throwable getThrowable() {
        Object current = f.get();
        if (NotificationLite.isError(current)) {
            return NotificationLite.getError(current);
        }
        return null;
    }

    /**
     * @return the latest value, or null when there is none yet or the subject has terminated
     */
    @Nullable
    public T getValue() {
        Object current = f.get();
        if (current == null || NotificationLite.isComplete(current) || NotificationLite.isError(current)) {
            return null;
        }
        return NotificationLite.getValue(current);
    }

    @Override
    public boolean hasComplete() {
        return NotificationLite.isComplete(f.get());
    }

    @Override
    public boolean hasThrowable() {
        return NotificationLite.isError(f.get());
    }

    public boolean hasValue() {
        Object current = f.get();
        return current != null && !NotificationLite.isComplete(current) && !NotificationLite.isError(current);
    }

    /**
     * Retries whenever another thread changed the array between get and compareAndSet; returns
     * false once terminated, leaving the caller to send the terminal event.
     */
    boolean add(BehaviorDisposable<T> disposable) {
        for (; ; ) {
            BehaviorDisposable<T>[] current = subscribers.get();
            if (current == TERMINATED) {
                return false;
            }
            int length = current.length;
            @SuppressWarnings("unchecked")
            BehaviorDisposable<T>[] next = new BehaviorDisposable[length + 1];
            System.arraycopy(current, 0, next, 0, length);
            next[length] = disposable;
            if (subscribers.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    void remove(BehaviorDisposable<T> disposable) {
        for (; ; ) {
            BehaviorDisposable<T>[] current = subscribers.get();
            int length = current.length;
            // TERMINATED also has length 0, so removal after termination returns here and never
            // replaces the marker.
            if (length == 0) {
                return;
            }
            int index = -1;
            for (int i = 0; i < length; i++) {
                if (current[i] == disposable) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            BehaviorDisposable<T>[] next;
            // Removing the last observer reuses EMPTY. Example: length 3, index 1 copies element
            // 0, then element 2 into slot 1.
            if (length == 1) {
                next = EMPTY;
            } else {
                next = new BehaviorDisposable[length - 1];
                System.arraycopy(current, 0, next, 0, index);
                System.arraycopy(current, index + 1, next, index, length - index - 1);
            }
            if (subscribers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    BehaviorDisposable<T>[] terminate(Object terminalValue) {
        // getAndSet makes termination happen once; a later call gets TERMINATED back, stores
        // nothing and loops over an empty array.
        BehaviorDisposable<T>[] current = subscribers.getAndSet(TERMINATED);
        if (current != TERMINATED) {
            f(terminalValue);
        }
        return current;
    }

    /**
     * Replaces the current value (a NotificationLite object) without notifying the observers.
     */
    protected void f(Object value) {
        writeLock.lock();
        try {
            // Raised on every stored value, terminal ones included, so emitNext can match a value
            // to the index emitFirst read.
            index++;
            f.lazySet(value);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * One observer's subscription. It hands over the value current at subscription time first,
     * and queues values that arrive while it does so.
     */
    static final class BehaviorDisposable<T> implements Disposable, AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {

        final Observer<? super T> downstream;
        final InheritableBehaviorSubject<T> state;

        /**
         * True once this observer has the first value, or got a value straight from emitNext
         * before emitFirst ran.
         */
        boolean next;
        /**
         * True while the first value and queued values are being delivered; emitNext queues
         * instead of delivering meanwhile.
         */
        boolean emitting;
        AppendOnlyLinkedArrayList<Object> queue;
        /**
         * Set after the first direct delivery, so later emitNext calls skip the lock; it is not
         * volatile and is read and written only by emitNext.
         */
        boolean fastPath;
        volatile boolean cancelled;
        /**
         * The subject's index at the time emitFirst read the value.
         */
        long index;

        BehaviorDisposable(Observer<? super T> downstream, InheritableBehaviorSubject<T> state) {
            this.downstream = downstream;
            this.state = state;
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                state.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        void emitFirst() {
            if (cancelled) {
                return;
            }
            Object first;
            synchronized (this) {
                // next already set means emitNext delivered a newer value, so the older current
                // value must not follow it.
                if (cancelled || next) {
                    return;
                }
                Lock lock = state.readLock;
                lock.lock();
                try {
                    index = state.index;
                    first = state.f.get();
                } finally {
                    lock.unlock();
                }
                // With no value yet there is nothing to deliver, so emitNext may deliver directly.
                emitting = first != null;
                next = true;
            }
            if (first != null) {
                // true means the value was terminal or the observer was disposed, so queued values
                // are dropped.
                if (test(first)) {
                    return;
                }
                emitLoop();
            }
        }

        void emitNext(Object value, long stateIndex) {
            if (cancelled) {
                return;
            }
            if (!fastPath) {
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    // The value was already taken as the first value.
                    if (index == stateIndex) {
                        return;
                    }
                    if (emitting) {
                        AppendOnlyLinkedArrayList<Object> pending = queue;
                        if (pending == null) {
                            pending = new AppendOnlyLinkedArrayList<Object>(4);
                            queue = pending;
                        }
                        pending.add(value);
                        return;
                    }
                    next = true;
                }
                // From here on values go straight to the observer.
                fastPath = true;
            }
            test(value);
        }

        /**
         * Hands one NotificationLite object to the observer.
         *
         * @return true when nothing more should be handed over
         */
        @Override
        public boolean test(Object value) {
            // NotificationLite.accept returns true after delivering an error or completion.
            return cancelled || NotificationLite.accept(value, downstream);
        }

        void emitLoop() {
            for (; ; ) {
                if (cancelled) {
                    return;
                }
                AppendOnlyLinkedArrayList<Object> pending;
                synchronized (this) {
                    pending = queue;
                    if (pending == null) {
                        emitting = false;
                        return;
                    }
                    queue = null;
                }
                // forEachWhile stops early when test returns true; the outer loop then checks
                // cancelled and picks up values queued during delivery, and ends with emitting
                // false once the queue is empty.
                pending.forEachWhile(this);
            }
        }
    }
}
