package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the vendor's photos screen.
 */
@Module(includes = {
        UserImagesActivityBuildersModule_ContributeImageViewerFragment.class
})
public abstract class UserImagesActivityBuildersModule {
}
