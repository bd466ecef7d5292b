/*
 * Declares the subcomponent that injects AddressBarFragment. It also puts that subcomponent's
 * factory into the class-keyed map of injector factories, where dagger.android finds it from the
 * fragment's runtime class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AddressBarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = BaseAddressBarActivityBuildersModule_ContributeAddressBarFragment.AddressBarFragmentSubcomponent.class
)
public abstract class BaseAddressBarActivityBuildersModule_ContributeAddressBarFragment {
  private BaseAddressBarActivityBuildersModule_ContributeAddressBarFragment() {}

  /**
   * Binding the nested Factory type hands Dagger's subcomponent factory over directly. A second
   * binding of this class key in one component fails the build as a duplicate map key.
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
