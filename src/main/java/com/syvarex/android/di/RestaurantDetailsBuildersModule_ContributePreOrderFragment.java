/*
 * Registers a subcomponent that only injects PreOrderFragment.
 * ProductDetailsBuildersModule_ContributePreOrderFragment uses the same class key, so installing
 * both in one component breaks the map.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.PreOrderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the PreOrderFragment subcomponent into the fragment
 * injector map of the vendor menu screen.
 */
@Module(subcomponents = RestaurantDetailsBuildersModule_ContributePreOrderFragment.PreOrderFragmentSubcomponent.class)
public abstract class RestaurantDetailsBuildersModule_ContributePreOrderFragment {

    private RestaurantDetailsBuildersModule_ContributePreOrderFragment() {
    }

    /**
     * The entry is matched against the exact runtime class, so a subclass needs a binding of its
     * own.
     */
    @Binds
    @IntoMap
    @ClassKey(PreOrderFragment.class)
    public abstract AndroidInjector.Factory<?> bindPreOrderFragmentInjectorFactory(PreOrderFragmentSubcomponent.Factory factory);

    /**
     * It lists no modules, so it adds only the fragment instance to the parent's bindings.
     */
    @Subcomponent
    public interface PreOrderFragmentSubcomponent extends AndroidInjector<PreOrderFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PreOrderFragment> {
        }
    }
}
