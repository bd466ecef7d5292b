/*
 * Contributes PreOrderItemListFragment to dagger.android injection by pairing a per-fragment
 * subcomponent with a map entry, keyed by the fragment class, that points to that subcomponent's
 * factory.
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
 * Binds the injector factory of the PreOrderItemListFragment subcomponent into the fragment injector map.
 */
@Module(
        subcomponents = ZooketDetailsBuildersModule_ContributePreOrderItemListFragment.
                PreOrderItemListFragmentSubcomponent.class)
public abstract class ZooketDetailsBuildersModule_ContributePreOrderItemListFragment {

    /**
     * Dagger supplies the parameter from the Factory declared below because the module lists the
     * subcomponent; the return type widens it to fit the shared map value type.
     */
    @Binds
    @IntoMap
    @ClassKey(PreOrderItemListFragment.class)
    public abstract AndroidInjector.Factory<?> bindPreOrderItemListFragmentInjectorFactory(PreOrderItemListFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PreOrderItemListFragmentSubcomponent extends AndroidInjector<PreOrderItemListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PreOrderItemListFragment> {
        }
    }

    private ZooketDetailsBuildersModule_ContributePreOrderItemListFragment() {
    }

}
