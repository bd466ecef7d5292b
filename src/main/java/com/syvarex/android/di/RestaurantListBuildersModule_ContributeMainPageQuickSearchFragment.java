/*
 * Contributes MainPageQuickSearchFragment to Dagger Android injection by declaring its
 * subcomponent and mapping the fragment class to that subcomponent's factory.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.MainPageQuickSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = RestaurantListBuildersModule_ContributeMainPageQuickSearchFragment.MainPageQuickSearchFragmentSubcomponent.class)
public abstract class RestaurantListBuildersModule_ContributeMainPageQuickSearchFragment {

    private RestaurantListBuildersModule_ContributeMainPageQuickSearchFragment() {
    }

    @ClassKey(MainPageQuickSearchFragment.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindMainPageQuickSearchFragmentInjector(MainPageQuickSearchFragmentSubcomponent.Factory factory);

    /**
     * Declares no modules of its own, so anything injected into the fragment must be bound in the
     * parent component.
     */
    @Subcomponent
    public interface MainPageQuickSearchFragmentSubcomponent extends AndroidInjector<MainPageQuickSearchFragment> {

        /**
         * Its inherited create method takes the fragment instance and returns the injector that
         * fills the fragment's fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainPageQuickSearchFragment> {

        }
    }
}
