/*
 * Declares a child subcomponent that injects AreaPickerQuickSearchFragment. Its factory is bound
 * into the class-keyed AndroidInjector.Factory map, which dagger.android reads when that fragment
 * is injected.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AreaPickerQuickSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NewMainBuildersModule_ContributeAreaPickerQuickSearchFragment.AreaPickerQuickSearchFragmentSubcomponent.class
)
public abstract class NewMainBuildersModule_ContributeAreaPickerQuickSearchFragment {
  /**
   * The constructor is private so the abstract module is never constructed; Dagger reads only its
   * annotations.
   */
  private NewMainBuildersModule_ContributeAreaPickerQuickSearchFragment() {}

  /**
   * The base address-bar module also binds this key, so the two can only be used in separate
   * components.
   */
  @Binds
  @IntoMap
  @ClassKey(AreaPickerQuickSearchFragment.class)
  public abstract AndroidInjector.Factory<?> bindAreaPickerQuickSearchFragment(
      AreaPickerQuickSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AreaPickerQuickSearchFragmentSubcomponent extends AndroidInjector<AreaPickerQuickSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AreaPickerQuickSearchFragment> {}
  }
}
