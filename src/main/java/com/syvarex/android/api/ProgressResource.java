package com.syvarex.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvarex.android.model.Resource;

/**
 * A Resource for uploads: the same status values (1 success, 2 error, 3 loading), plus, while
 * loading, how far the transfer is (progressPercentage, a fraction from 0 to 1) and which of
 * several transfers it belongs to (whichOne, 0 for a single one).
 */
public class ProgressResource<T> {

    public final int status;

    public final T data;

    @Nullable
    public final String message;

    public final float progressPercentage;

    public final int whichOne;

    public ProgressResource(int status, @Nullable T data, @Nullable String message, float progressPercentage, int whichOne) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.progressPercentage = progressPercentage;
        this.whichOne = whichOne;
    }

    /**
     * A finished transfer reports full progress.
     */
    public static <T> ProgressResource<T> success(@Nullable T data) {
        return new ProgressResource<>(Resource.Status.SUCCESS, data, null, 1f, 0);
    }

    public static <T> ProgressResource<T> error(@Nullable String message, @Nullable T data) {
        return new ProgressResource<>(Resource.Status.ERROR, data, message, 0f, 0);
    }

    public static <T> ProgressResource<T> loading(@Nullable T data, float progressPercentage, int whichOne) {
        return new ProgressResource<>(Resource.Status.LOADING, data, null, progressPercentage, whichOne);
    }

    @NonNull
    @Override
    public String toString() {
        return "ProgressResource{status=" + status + ", progress=" + progressPercentage + ", whichOne=" + whichOne + ", message=" + message + '}';
    }
}
