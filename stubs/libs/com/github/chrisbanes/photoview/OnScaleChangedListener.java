// Stand-in for com.github.chrisbanes.photoview.OnScaleChangedListener (com.github.chrisbanes:PhotoView
// is not served).
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {

    /**
     * scaleFactor is the change of this step, not the total scale.
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
