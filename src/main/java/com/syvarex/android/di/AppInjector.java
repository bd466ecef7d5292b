/*
 * Sets up dependency injection at startup: builds the component from the application and injects
 * the application, then watches every activity created afterwards. For each FragmentActivity it
 * registers recursive fragment callbacks, so Injectable fragments, nested children included, get
 * their members before they attach. Only activities created after init runs are watched, so it has
 * to run before the first activity starts.
 */
package com.syvarex.android.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.syvarex.android.MyApplication;

import dagger.android.support.AndroidSupportInjection;

/**
 * Builds the application's component, injects the application, and injects every fragment that
 * is {@link Injectable} when it attaches. Activities inject themselves (DaggerAppCompatActivity).
 */
public class AppInjector {

    private AppInjector() {
    }

    public static void init(MyApplication application) {
        // Each call builds a fresh component, so calling init twice injects the application from a
        // second, separate graph.
        DaggerAppComponent.builder().application(application).build().inject(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Only a FragmentActivity has a support FragmentManager; other activities are
                // ignored.
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                                    // Pre-attach runs before the fragment's onAttach, so injected
                                    // fields are set before its own attach code; the true passed
                                    // at registration also covers child fragments.
                                    if (f instanceof Injectable) {
                                        AndroidSupportInjection.inject(f);
                                    }
                                }
                            }, true);
                }
            }

            // The remaining lifecycle events need no injection work and are left empty.
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }
}
