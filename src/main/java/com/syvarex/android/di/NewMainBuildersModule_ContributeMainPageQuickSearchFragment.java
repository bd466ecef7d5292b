/*
 * Registers a subcomponent for MainPageQuickSearchFragment and contributes its factory to the
 * multibound injector map under the fragment's class, through which dagger.android injects that
 * fragment.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.MainPageQuickSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeMainPageQuickSearchFragment.MainPageQuickSearchFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeMainPageQuickSearchFragment {
  /**
   * Blocks construction, since every member is an abstract binding or a nested type that Dagger
   * processes.
   */
  private NewMainBuildersModule_ContributeMainPageQuickSearchFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MainPageQuickSearchFragment.class)
  public abstract AndroidInjector.Factory<?> bindMainPageQuickSearchFragment(
      MainPageQuickSearchFragmentSubcomponent.Factory builder);

  /**
   * The create method receives the fragment to inject, which the subcomponent then fills.
   */
  @Subcomponent
  public interface MainPageQuickSearchFragmentSubcomponent extends AndroidInjector<MainPageQuickSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainPageQuickSearchFragment> {}
  }
}
