/*
 * Registers AddressBarFragment with dagger.android by putting the factory of its own subcomponent
 * into the injector map keyed by class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AddressBarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeAddressBarFragment.AddressBarFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeAddressBarFragment {
  private NewMainBuildersModule_ContributeAddressBarFragment() {}

  /**
   * The base address-bar activity module binds this same key. If both modules were installed in
   * one component, Dagger would reject the duplicate key.
   */
  @Binds
  @IntoMap
  @ClassKey(AddressBarFragment.class)
  public abstract AndroidInjector.Factory<?> bindAddressBarFragment(
      AddressBarFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AddressBarFragmentSubcomponent extends AndroidInjector<AddressBarFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddressBarFragment> {}
  }
}
