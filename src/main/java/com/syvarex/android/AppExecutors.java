/*
 * Bundles three executors so callers share one set: a single background thread for disk work, a
 * fixed pool of three threads for network work, and one that posts to the main looper. Dagger uses
 * the no-argument constructor, while the three-argument one lets other executors be supplied.
 */
package com.syvarex.android;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Global executor pools for the whole application.
 */
@Singleton
public class AppExecutors {

    public final Executor diskIOExecutor;

    public final Executor mainThreadExecutor;

    public final Executor networkIOExecutor;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIOExecutor = diskIO;
        this.networkIOExecutor = networkIO;
        this.mainThreadExecutor = mainThread;
    }

    public Executor diskIO() {
        return diskIOExecutor;
    }

    public Executor mainThread() {
        return mainThreadExecutor;
    }

    public Executor networkIO() {
        return networkIOExecutor;
    }

    @Inject
    public AppExecutors() {
        this(Executors.newSingleThreadExecutor(),Executors.newFixedThreadPool(3),new MainThreadExecutor());
    }

    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {}

        @Override
        public void execute(@NonNull Runnable command) {
            // Queues the task on the main thread's message queue instead of running it inline,
            // even when called from the main thread.
            handler.post(command);
        }
    }
}
