/*
 * Registers WelcomeActivity's subcomponent factory in the class-keyed map. With no modules on the
 * subcomponent, every injected dependency comes from the parent graph.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.WelcomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeWelcomeActivity.WelcomeActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeWelcomeActivity {

  private ActivityBuilder_ContributeWelcomeActivity() {}

  /**
   * The key must equal the runtime class of the activity being injected, or the lookup misses.
   */
  @Binds
  @IntoMap
  @ClassKey(WelcomeActivity.class)
  public abstract AndroidInjector.Factory<?> bindWelcomeActivityFactory(WelcomeActivitySubcomponent.Factory builder);

  @Subcomponent()
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WelcomeActivity> {}
  }
}
