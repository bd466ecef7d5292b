/*
 * Watches activity lifecycle callbacks to detect when the app returns to the foreground and when
 * the user leaves from the first activity. Static counters of started/stopped and resumed/paused
 * events back the static visibility checks. foregroundActivityCount, the Handler and
 * foregroundPending together debounce pause and resume: the last pause schedules a 700 ms check,
 * and a resume before that check runs cancels it. As a result, appInForeground is reported only
 * after a real gap. activityStack keeps simple class names in creation order so the destruction of
 * the first activity can be recognised.
 */
package com.syvarex.android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.adjust.sdk.Adjust;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.activity.WelcomeActivity;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.repository.AppInForegroundHandler;
import com.syvarex.android.repository.ApplicationLifeCycleHandler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * These counters are static, so they are shared across instances and never reset.
     */
    public static int resumedCount;
    public static int pausedCount;
    public static int startedCount;
    public static int stoppedCount;
    public final ApplicationLifeCycleHandler appLifeCycleHandler;
    public int foregroundActivityCount = 0;
    public Handler handler = new Handler();
    public Runnable backgroundCheckTask = () -> resetForegroundPending();
    public final AtomicBoolean foregroundPending = new AtomicBoolean(true);

    public AnalyticsHelper analyticsHelper;
    /**
     * Holds simple class names, not instances, so two live instances of one activity cannot be
     * told apart.
     */
    public ArrayList<String> activityStack = new ArrayList<>();

    @Inject
    public MyLifecycleHandler(AppInForegroundHandler appInForegroundHandler, AnalyticsHelper analyticsHelper) {
        this.appLifeCycleHandler = appInForegroundHandler;
        this.analyticsHelper = analyticsHelper;
    }

    /**
     * Callers must ensure activityStack is not empty. The last created activity still listed
     * becomes the screen of the exit event.
     */
    private KeplerEvent createExitEvent() {
        return new KeplerEvent(
                AnalyticsHelper.getSimpleClassName(activityStack.get(activityStack.size() - 1)),
                "",
                new KeplerEvent.NoDetail(),
                "",
                "-1",
                -1);
    }


    /**
     * True while more resumes than pauses have been seen, that is, while some activity sits
     * between onResume and onPause.
     */
    public static boolean isApplicationInForeground() {
        return resumedCount > pausedCount;
    }


    public static boolean isApplicationVisible() {
        return startedCount > stoppedCount;
    }


    public final void scheduleBackgroundCheck() {
        // Only the pause that brings the count to zero schedules the check. Example: pausing A and
        // resuming B within 700 ms takes the count 1→0 and posts the task, then 0→1 with pending
        // still false, so the task is removed and no foreground event fires.
        if (--foregroundActivityCount == 0) {
                handler.postDelayed(backgroundCheckTask,
                        700L);
        }
    }


    public final void markActivityResumed() {
        if (++foregroundActivityCount == 1) {
            // compareAndSet both tests and clears the flag, so appInForeground fires once per
            // background period. The flag starts true, so the first resume after launch reports
            // foreground.
            if (foregroundPending.compareAndSet(true, false)) {
                appLifeCycleHandler.appInForeground();
            } else {
                handler.removeCallbacks(backgroundCheckTask);
            }
        }
    }


    /**
     * Runs 700 ms after the last pause, and the count check leaves the flag unchanged if an
     * activity has resumed since then.
     */
    public final void resetForegroundPending() {
        if (foregroundActivityCount == 0) {
            foregroundPending.set(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        markActivityResumed();
        resumedCount++;
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        scheduleBackgroundCheck();
        pausedCount++;
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            // An exit is logged only when the destroyed activity is the first entry, no later
            // entry shares its name, and it is neither SplashActivity nor WelcomeActivity.
            // Example: with [Main], destroying Main logs an exit, but with [Main, Main] it does
            // not.
            if (!activityStack.isEmpty() && activityStack.get(0).equals(activity.getClass().getSimpleName()) && activityStack.lastIndexOf(activity.getClass().getSimpleName()) == 0 && !activityStack.get(0).equals(SplashActivity.class.getSimpleName()) && !activityStack.get(0).equals(WelcomeActivity.class.getSimpleName())) {
                analyticsHelper.logKeplerEvent("exit", this::createExitEvent);
            }
            // remove(Object) drops only the first matching name, so with duplicates the earliest
            // entry goes, whichever instance was destroyed.
            activityStack.remove(activity.getClass().getSimpleName());
        }catch (Exception e){
            // Any exception from the list or the analytics call is printed and swallowed, so the
            // callback itself never throws.
            e.printStackTrace();
        }
    }
}
