/*
 * Declares an ImageViewerFragment injector subcomponent and map entry, separate from the one in
 * RestaurantListBuildersModule_ContributeImageViewerFragment, for the component that installs this
 * module.
 */
package com.syvarex.android.di;

import com.syvarex.android.ui.ImageViewerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserImagesActivityBuildersModule_ContributeImageViewerFragment.ImageViewerFragmentSubcomponent.class)
public abstract class UserImagesActivityBuildersModule_ContributeImageViewerFragment {

    private UserImagesActivityBuildersModule_ContributeImageViewerFragment() {
    }

    @ClassKey(ImageViewerFragment.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindUserImagesImageViewerFragmentInjector(ImageViewerFragmentSubcomponent.Factory factory);

    /**
     * Has the same simple name as the other module's nested subcomponent and is told apart only by
     * its enclosing class.
     */
    @Subcomponent
    public interface ImageViewerFragmentSubcomponent extends AndroidInjector<ImageViewerFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ImageViewerFragment> {

        }
    }
}
