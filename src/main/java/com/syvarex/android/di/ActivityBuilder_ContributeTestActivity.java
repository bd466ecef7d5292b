/*
 * Adds TestActivity to the class-keyed injector map through a module-less subcomponent. Only
 * bindings inherited from the parent component can reach it.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.TestActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeTestActivity.TestActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeTestActivity {

  private ActivityBuilder_ContributeTestActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TestActivity.class)
  public abstract AndroidInjector.Factory<?> bindTestActivityFactory(TestActivitySubcomponent.Factory builder);

  @Subcomponent()
  public interface TestActivitySubcomponent extends AndroidInjector<TestActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestActivity> {}
  }
}
