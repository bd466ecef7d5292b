/*
 * Sets up dagger.android injection for TakeawayMapFragment by declaring a one-fragment
 * subcomponent and binding its factory into the injector map under TakeawayMapFragment.class.
 */
package com.syvarex.android.di;

import com.syvarex.android.checkout.takeaway.TakeawayMapFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CheckoutBuildersModule_ContributeTakeawayMapFragment.TakeawayMapFragmentSubcomponent.class
)
public abstract class CheckoutBuildersModule_ContributeTakeawayMapFragment {
  private CheckoutBuildersModule_ContributeTakeawayMapFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TakeawayMapFragment.class)
  public abstract AndroidInjector.Factory<?> bindTakeawayMapFragment(
      TakeawayMapFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TakeawayMapFragmentSubcomponent extends AndroidInjector<TakeawayMapFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TakeawayMapFragment> {}
  }
}
