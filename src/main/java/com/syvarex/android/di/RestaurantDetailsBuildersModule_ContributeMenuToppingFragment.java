/*
 * Registers a subcomponent that only injects MenuToppingFragment.
 * ProductDetailsBuildersModule_ContributeMenuToppingFragment holds the same class key, so the two
 * must never share a component.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.MenuToppingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the MenuToppingFragment subcomponent into the fragment
 * injector map of the vendor menu screen.
 */
@Module(subcomponents = RestaurantDetailsBuildersModule_ContributeMenuToppingFragment.MenuToppingFragmentSubcomponent.class)
public abstract class RestaurantDetailsBuildersModule_ContributeMenuToppingFragment {

    private RestaurantDetailsBuildersModule_ContributeMenuToppingFragment() {
    }

    /**
     * The lookup uses the fragment's exact runtime class, so a subclass of MenuToppingFragment
     * would miss this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(MenuToppingFragment.class)
    public abstract AndroidInjector.Factory<?> bindMenuToppingFragmentInjectorFactory(MenuToppingFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface MenuToppingFragmentSubcomponent extends AndroidInjector<MenuToppingFragment> {

        /**
         * Dagger implements this, and each injected fragment instance gets a new subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MenuToppingFragment> {
        }
    }
}
