// Stand-in for com.github.ybq.android.spinkit.SpinKitView (com.github.ybq:Android-SpinKit is not
// served). An indeterminate platform ProgressBar, as the real view is a ProgressBar too; it shows
// the platform's spinner instead of the library's animations and reads no XML attributes of its
// own.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
