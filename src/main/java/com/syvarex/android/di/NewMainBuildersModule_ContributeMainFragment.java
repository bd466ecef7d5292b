/*
 * Binds the factory of a MainFragment subcomponent into the class-keyed injector map, letting
 * dagger.android inject MainFragment instances.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.MainFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeMainFragment.MainFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeMainFragment {
  private NewMainBuildersModule_ContributeMainFragment() {}

  /**
   * The entry is keyed by the exact class object MainFragment.class. A second binding of this key
   * in the same component fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(MainFragment.class)
  public abstract AndroidInjector.Factory<?> bindMainFragment(
      MainFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainFragment> {}
  }
}
