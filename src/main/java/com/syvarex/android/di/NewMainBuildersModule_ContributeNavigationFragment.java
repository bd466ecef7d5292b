/*
 * Enables injection of NavigationFragment through dagger.android by adding its subcomponent's
 * factory to the class-keyed AndroidInjector.Factory map.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.NavigationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeNavigationFragment.NavigationFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeNavigationFragment {
  private NewMainBuildersModule_ContributeNavigationFragment() {}

  /**
   * At runtime the fragment's class selects this entry. The factory builds the subcomponent for
   * that instance, which then injects the instance's members.
   */
  @Binds
  @IntoMap
  @ClassKey(NavigationFragment.class)
  public abstract AndroidInjector.Factory<?> bindNavigationFragment(
      NavigationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface NavigationFragmentSubcomponent extends AndroidInjector<NavigationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NavigationFragment> {}
  }
}
