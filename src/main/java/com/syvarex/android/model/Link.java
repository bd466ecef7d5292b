/*
 * Contract for a titled link with several target forms, launchable from an Activity.
 */
package com.syvarex.android.model;

import android.app.Activity;

public interface Link {
    String title();
    String deepLink();
    String link();
    String webLink();

    boolean isLaunchable();
    void launch(Activity activity);
}
