/*
 * Wires CheckoutAddressFragment into dagger.android. A subcomponent that injects one fragment
 * instance is declared, and its factory is stored under the fragment's class in the
 * injector-factory map.
 */
package com.syvarex.android.di;

import com.syvarex.android.checkout.address.CheckoutAddressFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CheckoutBuildersModule_ContributeCheckoutAddressFragment.CheckoutAddressFragmentSubcomponent.class
)
public abstract class CheckoutBuildersModule_ContributeCheckoutAddressFragment {
  private CheckoutBuildersModule_ContributeCheckoutAddressFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CheckoutAddressFragment.class)
  public abstract AndroidInjector.Factory<?> bindCheckoutAddressFragment(
      CheckoutAddressFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent needs no methods of its own because it inherits inject from AndroidInjector.
   * The Factory's create method takes the fragment being injected.
   */
  @Subcomponent
  public interface CheckoutAddressFragmentSubcomponent extends AndroidInjector<CheckoutAddressFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckoutAddressFragment> {}
  }
}
