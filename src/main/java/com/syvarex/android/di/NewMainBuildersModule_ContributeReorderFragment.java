/*
 * Declares the subcomponent that injects ReorderFragment and binds its factory into the injector
 * map under ReorderFragment.class for dagger.android lookups.
 */
package com.syvarex.android.di;

import com.syvarex.android.main.reorder.reorder.ReorderFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeReorderFragment.ReorderFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeReorderFragment {
  private NewMainBuildersModule_ContributeReorderFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ReorderFragment.class)
  public abstract AndroidInjector.Factory<?> bindReorderFragment(
      ReorderFragmentSubcomponent.Factory builder);

  /**
   * Inherits inject(ReorderFragment) from AndroidInjector. Its Factory turns a fragment instance
   * into a ready injector.
   */
  @Subcomponent
  public interface ReorderFragmentSubcomponent extends AndroidInjector<ReorderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReorderFragment> {}
  }
}
