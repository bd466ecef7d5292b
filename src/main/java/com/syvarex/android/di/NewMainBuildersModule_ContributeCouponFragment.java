/*
 * Adds CouponFragment to dagger.android injection by declaring its subcomponent and binding that
 * subcomponent's factory into the map keyed by the fragment's class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.CouponFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeCouponFragment.CouponFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeCouponFragment {
  private NewMainBuildersModule_ContributeCouponFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CouponFragment.class)
  public abstract AndroidInjector.Factory<?> bindCouponFragment(
      CouponFragmentSubcomponent.Factory builder);

  /**
   * No methods are declared because inject comes from AndroidInjector and the Factory's create
   * comes from AndroidInjector.Factory.
   */
  @Subcomponent
  public interface CouponFragmentSubcomponent extends AndroidInjector<CouponFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CouponFragment> {}
  }
}
