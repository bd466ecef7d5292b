/*
 * Shows a toast with the app's own toast_smart layout instead of the platform default. It takes
 * the text, a duration and an optional bottom margin in pixels. makeText builds the instance and
 * records it in lastToast. show inflates the layout, sets the text on its label and passes the
 * view to a platform android.widget.Toast.
 */
package com.syvarex.android.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IntDef;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Toast {

    /**
     * 0 and 1 are the platform's own LENGTH_SHORT and LENGTH_LONG values, so show can pass
     * duration straight to setDuration.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    public static Toast lastToast;
    public Context context;
    public String text;
    @Duration
    public int duration;
    public int marginBottom;

    public Toast(Context context, String text, @Duration int duration) {
        // Only the application context is kept, so the Toast holds no reference to the Activity or
        // other context passed in.
        this.context = context.getApplicationContext();
        this.text = text;
        this.duration = duration;
    }

    public Toast(Context context, String text, @Duration int duration, int marginBottom) {
        this.context = context.getApplicationContext();
        this.text = text;
        this.duration = duration;
        this.marginBottom = marginBottom;
    }

    /**
     * Synchronized on the class so that concurrent calls assign lastToast one at a time.
     */
    public static synchronized Toast makeText(Context context, String text, @Duration int duration) {
        Toast toast = new Toast(context, text, duration);
        lastToast = toast;
        return toast;
    }

    public static synchronized Toast makeText(Context context, String text, @Duration int duration, int marginBottom) {
        Toast toast = new Toast(context, text, duration, marginBottom);
        lastToast = toast;
        return toast;
    }

    public void show() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_smart, null);

        LocaleAwareTextView tv = layout.findViewById(R.id.txtLabel);
        tv.setText(text);

        android.widget.Toast toast = new android.widget.Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);

        // A zero margin, which the three-argument constructor leaves as its default, skips
        // setMargin. Example: 200 px on a 2000 px tall screen gives 0.1.
        if (marginBottom > 0) {
            // The pixel value is turned into the fraction of screen height that setMargin expects.
            toast.setMargin(0, marginBottom / (float) context.getResources().getDisplayMetrics().heightPixels);
        }
        toast.show();
    }

    @IntDef({LENGTH_SHORT, LENGTH_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }
}
