/*
 * Makes BasketFragment injectable. The subcomponent declared below injects one instance, and its
 * factory is entered in the injector map keyed by BasketFragment.class.
 */
package com.syvarex.android.di;

import com.syvarex.android.main.basket.BasketFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeBasketFragment.BasketFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeBasketFragment {
  private NewMainBuildersModule_ContributeBasketFragment() {}

  /**
   * Only the map entry is contributed here. A new subcomponent is created through this factory
   * each time a fragment is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(BasketFragment.class)
  public abstract AndroidInjector.Factory<?> bindBasketFragment(
      BasketFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BasketFragmentSubcomponent extends AndroidInjector<BasketFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BasketFragment> {}
  }
}
