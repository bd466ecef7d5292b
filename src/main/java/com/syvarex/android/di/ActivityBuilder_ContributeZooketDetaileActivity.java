/*
 * Adds ZooketDetailActivity to the class-keyed injector map. Its subcomponent brings in
 * ZooketDetailsBuildersModule, so bindings from that module are reachable only inside this
 * activity's graph and below it.
 */
package com.syvarex.android.di;

import com.syvarex.android.zooket.detail.ZooketDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketDetaileActivity.ZooketDetailActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketDetaileActivity {

  private ActivityBuilder_ContributeZooketDetaileActivity() {}

  /**
   * The key is the activity class in the zooket.detail package, not the outer class's name, which
   * spells it differently.
   */
  @Binds
  @IntoMap
  @ClassKey(ZooketDetailActivity.class)
  public abstract AndroidInjector.Factory<?> bindZooketDetailActivityFactory(ZooketDetailActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ZooketDetailsBuildersModule.class)
  public interface ZooketDetailActivitySubcomponent extends AndroidInjector<ZooketDetailActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ZooketDetailActivity> {}
  }
}
