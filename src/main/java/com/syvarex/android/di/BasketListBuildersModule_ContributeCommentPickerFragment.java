/*
 * Lets CommentPickerFragment receive its dependencies through dagger.android. The nested
 * subcomponent injects one fragment, and its factory is entered into the injector map keyed by
 * CommentPickerFragment.class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.CommentPickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = BasketListBuildersModule_ContributeCommentPickerFragment.CommentPickerFragmentSubcomponent.class
)
public abstract class BasketListBuildersModule_ContributeCommentPickerFragment {
  private BasketListBuildersModule_ContributeCommentPickerFragment() {}

  /**
   * At injection time the map is looked up by the fragment's class. This factory then creates a
   * subcomponent for that instance, and the instance's members are injected.
   */
  @Binds
  @IntoMap
  @ClassKey(CommentPickerFragment.class)
  public abstract AndroidInjector.Factory<?> bindCommentPickerFragment(
      CommentPickerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CommentPickerFragmentSubcomponent extends AndroidInjector<CommentPickerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentPickerFragment> {}
  }
}
