package com.syvarex.android.util;

import androidx.annotation.NonNull;

import com.syvarex.android.helper.AnalyticsHelper;

import timber.log.Timber;

/**
 * Default handler for uncaught exceptions: records the crash as an analytics event, then hands the
 * exception to the handler that was in place before, which ends the process as usual.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler previousHandler;

    public AnalyticsHelper analyticsHelper;

    /**
     * Remembers the handler installed at construction time. It is never this class itself, so a
     * crash cannot loop back here.
     */
    public MyUncaughtExceptionHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        previousHandler = current instanceof MyUncaughtExceptionHandler
                ? ((MyUncaughtExceptionHandler) current).previousHandler
                : current;
    }

    public void setAnalyticsHelper(AnalyticsHelper analyticsHelper) {
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        try {
            Timber.e(throwable, "Uncaught exception on thread %s", thread.getName());
            if (analyticsHelper != null) {
                analyticsHelper.setEvent("crash", describe(throwable), false);
            }
        } catch (Throwable reportFailure) {
            // Reporting must never hide the original crash.
            reportFailure.printStackTrace();
        }

        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            // Same output as a thread without any handler.
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            throwable.printStackTrace();
        }
    }

    /**
     * Exception class and the first frame of the deepest cause, e.g.
     * "NullPointerException at com.example.Foo.bar(Foo.java:12)".
     */
    private static String describe(Throwable throwable) {
        Throwable root = throwable;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String description = root.getClass().getSimpleName();
        StackTraceElement[] trace = root.getStackTrace();
        if (trace != null && trace.length > 0) {
            description += " at " + trace[0];
        }
        return description;
    }
}
