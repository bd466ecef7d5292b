/*
 * Makes AreaPickerQuickSearchFragment injectable through dagger.android. A child subcomponent is
 * declared for it, and that subcomponent's factory is added to the multibound injector map under
 * the fragment's class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AreaPickerQuickSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = BaseAddressBarActivityBuildersModule_ContributeAreaPickerQuickSearchFragment.AreaPickerQuickSearchFragmentSubcomponent.class
)
public abstract class BaseAddressBarActivityBuildersModule_ContributeAreaPickerQuickSearchFragment {
  /**
   * The constructor is private because the module carries only abstract bindings, so Dagger never
   * needs an instance of it.
   */
  private BaseAddressBarActivityBuildersModule_ContributeAreaPickerQuickSearchFragment() {}

  /**
   * Contributes one entry to the map of AndroidInjector.Factory<?> values. Installing this module
   * in one component with another binding of the same key is rejected by Dagger.
   */
  @Binds
  @IntoMap
  @ClassKey(AreaPickerQuickSearchFragment.class)
  public abstract AndroidInjector.Factory<?> bindAreaPickerQuickSearchFragment(
      AreaPickerQuickSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AreaPickerQuickSearchFragmentSubcomponent extends AndroidInjector<AreaPickerQuickSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AreaPickerQuickSearchFragment> {}
  }
}
