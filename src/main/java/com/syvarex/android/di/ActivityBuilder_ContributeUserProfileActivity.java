/*
 * Connects UserProfileActivity to class-keyed injection. Its subcomponent installs a
 * UserProfileBuildersModule imported from the unnamed package rather than from this one.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.UserProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import unnamed.UserProfileBuildersModule;

@Module(subcomponents = ActivityBuilder_ContributeUserProfileActivity.UserProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeUserProfileActivity {

  private ActivityBuilder_ContributeUserProfileActivity() {}

  /**
   * This entry is keyed by UserProfileActivity.class. The activity's own class must match the key
   * for the lookup to find this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(UserProfileActivity.class)
  public abstract AndroidInjector.Factory<?> bindUserProfileActivityFactory(UserProfileActivitySubcomponent.Factory builder);

  @Subcomponent(modules = UserProfileBuildersModule.class)
  public interface UserProfileActivitySubcomponent extends AndroidInjector<UserProfileActivity> {

    /**
     * create(instance) builds the subcomponent, and inject on the result fills the profile
     * activity's members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserProfileActivity> {}
  }
}
