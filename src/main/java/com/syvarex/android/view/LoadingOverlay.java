/*
 * Shows a loading indicator by inflating overlay_loading into this ConstraintLayout and spinning
 * its circle view with the rotate_full animation. Every constructor runs init, so the animation
 * starts as soon as the view is created.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvarex.android.R;

public class LoadingOverlay extends ConstraintLayout {


    public LoadingOverlay(final Context context) {
        super(context);
        init();
    }

    public LoadingOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingOverlay(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public final void init() {
        inflate(getContext(), R.layout.overlay_loading, this);
        Animation rotationAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.rotate_full);
        // The view with id circle must exist in overlay_loading, or findViewById returns null
        // here.
        findViewById(R.id.circle).startAnimation(rotationAnimation);
    }
}
