/*
 * Registers a subcomponent that only injects PreOrderItemListFragment.
 * ProductDetailsBuildersModule_ContributePreOrderItemListFragment binds the same class key, so
 * Dagger rejects a component that installs both.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.PreOrderItemListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the PreOrderItemListFragment subcomponent into the fragment
 * injector map of the vendor menu screen.
 */
@Module(subcomponents = RestaurantDetailsBuildersModule_ContributePreOrderItemListFragment.PreOrderItemListFragmentSubcomponent.class)
public abstract class RestaurantDetailsBuildersModule_ContributePreOrderItemListFragment {

    private RestaurantDetailsBuildersModule_ContributePreOrderItemListFragment() {
    }

    /**
     * The map entry is found only by the fragment's exact runtime class, so subclasses are not
     * covered by this binding.
     */
    @Binds
    @IntoMap
    @ClassKey(PreOrderItemListFragment.class)
    public abstract AndroidInjector.Factory<?> bindPreOrderItemListFragmentInjectorFactory(PreOrderItemListFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface PreOrderItemListFragmentSubcomponent extends AndroidInjector<PreOrderItemListFragment> {

        /**
         * Dagger implements this, and create builds one subcomponent for each fragment it injects.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PreOrderItemListFragment> {
        }
    }
}
