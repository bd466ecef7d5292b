/*
 * Enables member injection for InvoiceCheckoutFragment. The nested subcomponent performs the
 * injection, and the abstract binding below adds its factory to the class-keyed map that
 * dagger.android consults when that fragment is injected.
 */
package com.syvarex.android.di;

import com.syvarex.android.checkout.invoice.InvoiceCheckoutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CheckoutBuildersModule_ContributeInvoiceCheckoutFragment.InvoiceCheckoutFragmentSubcomponent.class
)
public abstract class CheckoutBuildersModule_ContributeInvoiceCheckoutFragment {
  /**
   * This module is never instantiated, because Dagger uses an abstract module only through its
   * abstract bindings.
   */
  private CheckoutBuildersModule_ContributeInvoiceCheckoutFragment() {}

  @Binds
  @IntoMap
  @ClassKey(InvoiceCheckoutFragment.class)
  public abstract AndroidInjector.Factory<?> bindInvoiceCheckoutFragment(
      InvoiceCheckoutFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface InvoiceCheckoutFragmentSubcomponent extends AndroidInjector<InvoiceCheckoutFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InvoiceCheckoutFragment> {}
  }
}
