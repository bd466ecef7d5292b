package com.syvarex.android.model;

import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Generic base class for images.
 */
public abstract class Image implements Parcelable {
    /**
     * @return URL to image.
     */
    public abstract String getPathUrl();

    /**
     * @return {@link Uri} of image.
     */
    @Nullable
    public abstract Uri getUri();
}
