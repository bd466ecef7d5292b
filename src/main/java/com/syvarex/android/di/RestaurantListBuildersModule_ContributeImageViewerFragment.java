/*
 * Gives ImageViewerFragment an injector subcomponent and registers its factory in the class-keyed
 * injector map of whatever component installs this module.
 */
package com.syvarex.android.di;

import com.syvarex.android.ui.ImageViewerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = RestaurantListBuildersModule_ContributeImageViewerFragment.ImageViewerFragmentSubcomponent.class)
public abstract class RestaurantListBuildersModule_ContributeImageViewerFragment {

    private RestaurantListBuildersModule_ContributeImageViewerFragment() {
    }

    @ClassKey(ImageViewerFragment.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindImageViewerFragmentInjector(ImageViewerFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface ImageViewerFragmentSubcomponent extends AndroidInjector<ImageViewerFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ImageViewerFragment> {

        }
    }

}
