package com.syvarex.android.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CircularViewPagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // position is the offset from the centered page, where 0 means centered, so each side page
        // pivots on the edge nearer the center.
        if (position > 0) {
            // Apply the animation to the right side
            view.setPivotX(0);
        } else {
            // Apply the animation to the left side
            view.setPivotX(view.getWidth());
        }

        // Pivots two thirds down the page; a 300 px tall page pivots at 200.
        view.setPivotY(view.getHeight() / 1.5F);

        // Grows linearly: 1 gives 40 degrees and -0.5 gives -20.
        view.setRotation(position * 40f);
    }
}
