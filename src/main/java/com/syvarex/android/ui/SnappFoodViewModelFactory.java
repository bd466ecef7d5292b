package com.syvarex.android.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * An implementation of viewModel factory for providing view model objects to view
 */
@Singleton
public class SnappFoodViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Maps view model classes to the providers that create them
     */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;


    @Inject
    public SnappFoodViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The exact class is tried first, so a registered exact key always wins over a subtype.
        Provider<ViewModel> viewModel = creators.get(modelClass);
        if (viewModel == null) {
            // Fall back to the first registered class that is a subtype of the requested one
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                // When several registered subtypes match, map iteration order picks one. For
                // example, asking for a base class that has two registered subclasses returns
                // whichever entry comes first.
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    viewModel = entry.getValue();
                    break;
                }
            }
        }
        if (viewModel == null) {
            // Neither an exact nor a subtype match was registered.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            // The cast is unchecked, so a provider registered under the wrong key fails only where
            // the caller uses the result.
            return (T) viewModel.get();
        } catch (Exception e) {
            // Failures from the provider are wrapped here. The unknown-class error above is thrown
            // unwrapped.
            throw new RuntimeException(e);
        }
    }
}
