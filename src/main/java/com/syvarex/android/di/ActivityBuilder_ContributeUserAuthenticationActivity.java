/*
 * Makes UserAuthenticationActivity injectable by mapping its class to this subcomponent's factory.
 * The subcomponent installs UserAuthenticationBuildersModule, so its bindings exist only in this
 * activity's graph and the graphs below it.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.UserAuthenticationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUserAuthenticationActivity.UserAuthenticationActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeUserAuthenticationActivity {

  private ActivityBuilder_ContributeUserAuthenticationActivity() {}

  @Binds
  @IntoMap
  @ClassKey(UserAuthenticationActivity.class)
  public abstract AndroidInjector.Factory<?> bindUserAuthenticationActivityFactory(UserAuthenticationActivitySubcomponent.Factory builder);

  @Subcomponent(modules = UserAuthenticationBuildersModule.class)
  public interface UserAuthenticationActivitySubcomponent extends AndroidInjector<UserAuthenticationActivity> {

    /**
     * The factory takes the activity instance, so the subcomponent can hand that same activity to
     * any binding that asks for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserAuthenticationActivity> {}
  }
}
