package com.syvarex.android.ui.model;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.syvarex.android.model.Resource;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that hands each Resource to onSuccess, onError or onLoading by its status, like
 * ResourceObserver does for LiveData. String-resource messages are read with the resources passed
 * in; with null resources only text messages come through.
 */
public abstract class ResourceConsumer<T> implements Consumer<Resource<T>> {

    @Nullable
    private final Resources resources;

    public ResourceConsumer(@Nullable Resources resources) {
        this.resources = resources;
    }

    /**
     * A Resource with an unknown status is ignored.
     */
    @Override
    public void accept(Resource<T> resource) throws Exception {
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
