/*
 * Registers UserImagesActivity in the class-keyed injector map. The lookup yields a factory, and
 * the factory builds a subcomponent that combines parent bindings with
 * UserImagesActivityBuildersModule.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.UserImagesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUserImagesActivity.UserImagesActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeUserImagesActivity {

  private ActivityBuilder_ContributeUserImagesActivity() {}

  /**
   * The declared value type is AndroidInjector.Factory<?>, so entries for different activities
   * share one map type.
   */
  @Binds
  @IntoMap
  @ClassKey(UserImagesActivity.class)
  public abstract AndroidInjector.Factory<?> bindUserImagesActivityFactory(UserImagesActivitySubcomponent.Factory builder);

  @Subcomponent(modules = UserImagesActivityBuildersModule.class)
  public interface UserImagesActivitySubcomponent extends AndroidInjector<UserImagesActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserImagesActivity> {}
  }
}
