package com.syvarex.android.ui.model;

import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.syvarex.android.api.ProgressResource;
import com.syvarex.android.model.Resource;

/**
 * LiveData observer for uploads: success and error as in ResourceObserver, and every loading
 * state with its progress (a fraction from 0 to 1) and the index of the transfer it belongs to.
 * Upload errors carry text messages, so the resources are only kept, not read.
 */
public abstract class ProgressResourceObserver<T> implements Observer<ProgressResource<T>> {

    @Nullable
    private final Resources resources;

    public ProgressResourceObserver(@Nullable Resources resources) {
        this.resources = resources;
    }

    /**
     * A null ProgressResource, or one with an unknown status, is ignored.
     */
    @Override
    public void onChanged(@Nullable ProgressResource<T> resource) {
        if (resource == null) {
            return;
        }
        switch (resource.status) {
            case Resource.Status.SUCCESS:
                onSuccess(resource.data);
                break;
            case Resource.Status.ERROR:
                onError(resource.data, resource.message);
                break;
            case Resource.Status.LOADING:
                onLoading(resource.data, resource.progressPercentage, resource.whichOne);
                break;
            default:
                break;
        }
    }

    public abstract void onSuccess(@Nullable T data);

    public abstract void onError(@Nullable T data, @Nullable String message);

    public abstract void onLoading(@Nullable T data, float progressPercentage, int whichOne);
}
