/*
 * Registers PreOrderFragment for dagger.android injection: the nested subcomponent injects the
 * fragment, and its factory enters the class-keyed map through the abstract @Binds method, which
 * Dagger implements.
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
 * Binds the injector factory of the PreOrderFragment subcomponent into the fragment injector map.
 */
@Module(
        subcomponents = ZooketDetailsBuildersModule_ContributePreOrderFragment.
                PreOrderFragmentSubcomponent.class)
public abstract class ZooketDetailsBuildersModule_ContributePreOrderFragment {

    /**
     * The wildcard return type lets factories for different fragment types share one map value
     * type.
     */
    @Binds
    @IntoMap
    @ClassKey(PreOrderFragment.class)
    public abstract AndroidInjector.Factory<?> bindPreOrderFragmentInjectorFactory(PreOrderFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PreOrderFragmentSubcomponent extends AndroidInjector<PreOrderFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PreOrderFragment> {
        }
    }

    private ZooketDetailsBuildersModule_ContributePreOrderFragment() {
    }

}
