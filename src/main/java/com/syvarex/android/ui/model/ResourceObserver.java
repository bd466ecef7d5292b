package com.syvarex.android.ui.model;

import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.syvarex.android.model.Resource;

/**
 * LiveData observer that hands each Resource to onSuccess, onError or onLoading by its status.
 * Error messages given as string resources are read with the resources passed in (which may be
 * null, then only text messages come through).
 */
public abstract class ResourceObserver<T> implements Observer<Resource<T>> {

    @Nullable
    private final Resources resources;

    public ResourceObserver(@Nullable Resources resources) {
        this.resources = resources;
    }

    /**
     * A null Resource, or one with an unknown status, is ignored.
     */
    @Override
    public void onChanged(@Nullable Resource<T> resource) {
        if (resource == null) {
            return;
        }
        switch (resource.status) {
            case Resource.Status.SUCCESS:
                onSuccess(resource.data);
                break;
            case Resource.Status.ERROR:
                onError(resource.data, resource.getMessage(resources), resource.code);
                break;
            case Resource.Status.LOADING:
                onLoading(resource.data);
                break;
            default:
                break;
        }
    }

    public abstract void onSuccess(@Nullable T data);

    public abstract void onLoading(@Nullable T data);

    /**
     * Does nothing unless overridden.
     */
    public void onError(@Nullable T data, @Nullable String message) {
    }

    /**
     * Called for every error; by default it drops the code and calls onError(data, message).
     */
    public void onError(@Nullable T data, @Nullable String message, int code) {
        onError(data, message);
    }
}
