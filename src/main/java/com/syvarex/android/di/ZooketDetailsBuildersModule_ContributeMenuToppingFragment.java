/*
 * Wires MenuToppingFragment into dagger.android injection by binding its subcomponent factory into
 * the map keyed by fragment class; when the fragment is injected, the factory for its class
 * creates a subcomponent that fills its @Inject members.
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
 * Binds the injector factory of the MenuToppingFragment subcomponent into the fragment injector map.
 */
@Module(
        subcomponents = ZooketDetailsBuildersModule_ContributeMenuToppingFragment.
                MenuToppingFragmentSubcomponent.class)
public abstract class ZooketDetailsBuildersModule_ContributeMenuToppingFragment {

    @Binds
    @IntoMap
    @ClassKey(MenuToppingFragment.class)
    public abstract AndroidInjector.Factory<?> bindMenuToppingFragmentInjectorFactory(MenuToppingFragmentSubcomponent.Factory builder);

    /**
     * Extending AndroidInjector gives this subcomponent its inject method, so it carries the
     * fragment's member-injection bindings.
     */
    @Subcomponent
    public interface MenuToppingFragmentSubcomponent extends AndroidInjector<MenuToppingFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MenuToppingFragment> {
        }
    }

    private ZooketDetailsBuildersModule_ContributeMenuToppingFragment() {
    }

}
