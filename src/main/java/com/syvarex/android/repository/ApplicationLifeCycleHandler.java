/*
 * Callback contract for reacting when the app moves between foreground and background.
 */
package com.syvarex.android.repository;

public interface ApplicationLifeCycleHandler {
    void appInForeground();

    void appInBackground();
}
