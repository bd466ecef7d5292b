// Stand-in for com.github.chrisbanes.photoview.OnOutsidePhotoTapListener
// (com.github.chrisbanes:PhotoView is not served).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    /**
     * A tap on the view outside the shown image.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
