/*
 * Supplies dagger.android with an injector for ReorderNavigationFragment. A nested subcomponent
 * does the injecting, and its factory sits in the multibound map keyed by that fragment's class.
 */
package com.syvarex.android.di;

import com.syvarex.android.main.reorder.navigator.ReorderNavigationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeReorderNavigationFragment.ReorderNavigationFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeReorderNavigationFragment {
  private NewMainBuildersModule_ContributeReorderNavigationFragment() {}

  /**
   * The factory is exposed as AndroidInjector.Factory<?> so that entries for different fragment
   * types can share one map. A repeated key in one component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ReorderNavigationFragment.class)
  public abstract AndroidInjector.Factory<?> bindReorderNavigationFragment(
      ReorderNavigationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ReorderNavigationFragmentSubcomponent extends AndroidInjector<ReorderNavigationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReorderNavigationFragment> {}
  }
}
