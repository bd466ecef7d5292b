package com.syvarex.android.util;

import android.animation.TypeEvaluator;
import android.graphics.Color;

public class HSVEvaluator implements TypeEvaluator<Integer> {

    // Calculates the in-between color for the given fraction
    // by interpolating the start and end colors in HSV space.
    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {

        // Return an int color. We need to convert start/end colors to
        // HSV and create a new HSV array.
        float[] startHSV = new float[3];
        float[] endHSV = new float[3];
        float[] newHSV = new float[3];
        int startColor = startValue;
        int endColor = endValue;
        Color.colorToHSV(startColor, startHSV);
        Color.colorToHSV(endColor, endHSV);

        for (int i = 0; i < 3; i++) {
            // Hue goes straight between the two angles, not the short way round. For example, 350
            // to 10 at fraction 0.5 gives 180, not 0.
            newHSV[i] = startHSV[i] * (1f - fraction) + endHSV[i] * fraction;
        }
        //check to see that it is over/under 360 if needed and adjust accordingly
        while (newHSV[0] >= 360) {
            newHSV[0] -= 360;
        }
        while (newHSV[0] < 0) {
            newHSV[0] += 360;
        }
        return Color.HSVToColor(newHSV);
    }
}
