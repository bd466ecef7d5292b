/*
 * Gives CouponPickerFragment a dagger.android injector inside the component that installs this
 * module, by binding its subcomponent's factory into the map keyed by class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.CouponPickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CheckoutBuildersModule_ContributeCouponPickerFragment.CouponPickerFragmentSubcomponent.class
)
public abstract class CheckoutBuildersModule_ContributeCouponPickerFragment {
  private CheckoutBuildersModule_ContributeCouponPickerFragment() {}

  /**
   * The basket-list module contributes the same key for this fragment. The two modules must not
   * share a component, or Dagger reports a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(CouponPickerFragment.class)
  public abstract AndroidInjector.Factory<?> bindCouponPickerFragment(
      CouponPickerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CouponPickerFragmentSubcomponent extends AndroidInjector<CouponPickerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CouponPickerFragment> {}
  }
}
