/*
 * Provides ActiveOrderFragment's injector for dagger.android. A subcomponent is declared for the
 * fragment, and its factory is placed in the multibound map under the fragment's class.
 */
package com.syvarex.android.di;

import com.syvarex.android.main.reorder.active.ActiveOrderFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeActiveOrderFragment.ActiveOrderFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeActiveOrderFragment {
  private NewMainBuildersModule_ContributeActiveOrderFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ActiveOrderFragment.class)
  public abstract AndroidInjector.Factory<?> bindActiveOrderFragment(
      ActiveOrderFragmentSubcomponent.Factory builder);

  /**
   * The Factory's create method receives the fragment instance itself, which then becomes
   * available inside this subcomponent.
   */
  @Subcomponent
  public interface ActiveOrderFragmentSubcomponent extends AndroidInjector<ActiveOrderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ActiveOrderFragment> {}
  }
}
