/*
 * Registers injection support for CouponPickerFragment by binding the factory of a subcomponent
 * declared here into the class-keyed multibound map of AndroidInjector factories.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.CouponPickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = BasketListBuildersModule_ContributeCouponPickerFragment.CouponPickerFragmentSubcomponent.class
)
public abstract class BasketListBuildersModule_ContributeCouponPickerFragment {
  private BasketListBuildersModule_ContributeCouponPickerFragment() {}

  /**
   * The checkout module also binds this class key. If both modules were installed in one
   * component, Dagger would fail with a duplicate map key.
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
