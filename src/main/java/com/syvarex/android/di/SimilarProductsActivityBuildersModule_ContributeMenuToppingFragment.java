/*
 * Declares the injector subcomponent for MenuToppingFragment and contributes its factory to the
 * class-keyed multibound map used by Dagger Android dispatching injection.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.MenuToppingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SimilarProductsActivityBuildersModule_ContributeMenuToppingFragment.MenuToppingFragmentSubcomponent.class)
public abstract class SimilarProductsActivityBuildersModule_ContributeMenuToppingFragment {

    private SimilarProductsActivityBuildersModule_ContributeMenuToppingFragment() {
    }

    @ClassKey(MenuToppingFragment.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindMenuToppingFragmentInjector(MenuToppingFragmentSubcomponent.Factory factory);

    /**
     * Each create call builds a new subcomponent holding that single fragment instance.
     */
    @Subcomponent
    public interface MenuToppingFragmentSubcomponent extends AndroidInjector<MenuToppingFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MenuToppingFragment> {

        }
    }
}
