// Stand-in for androidx.room.RxRoom (room-rxjava2 2.2.5): the served room-rxjava2 2.0.0 lacks
// createSingle(Callable) and createFlowable(RoomDatabase, boolean, String[], Callable), which the
// checked-in DAO implementations call. Works on RxJava 2 and room-runtime's InvalidationTracker.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds RxJava streams over Room queries.
 */
public final class RxRoom {

    /**
     * Emitted by the table watcher whenever one of the watched tables changes; the value itself
     * carries nothing.
     */
    private static final Object NOTHING = new Object();

    private RxRoom() {
    }

    /**
     * Runs the query once on subscription and again after every change to one of the tables. The
     * query runs on the database's query executor (or its transaction executor when
     * inTransaction is set), and a null result is skipped rather than emitted.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(getExecutor(database, inTransaction));
        final Maybe<T> maybe = Maybe.fromCallable(callable);
        return createFlowable(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(o -> maybe);
    }

    /**
     * Runs the query on subscription. A query that found no row throws EmptyResultSetException,
     * which reaches the subscriber as an error; so does any other failure.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }

    /**
     * Emits once at subscription and once per invalidation of any of the tables, until the
     * subscriber cancels; only the latest signal is kept under back pressure.
     */
    private static Flowable<Object> createFlowable(final RoomDatabase database, final String... tableNames) {
        return Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(NOTHING);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
            }
            // The first emission runs the query once before any change happens.
            if (!emitter.isCancelled()) {
                emitter.onNext(NOTHING);
            }
        }, BackpressureStrategy.LATEST);
    }

    private static Executor getExecutor(RoomDatabase database, boolean inTransaction) {
        return inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
    }
}
