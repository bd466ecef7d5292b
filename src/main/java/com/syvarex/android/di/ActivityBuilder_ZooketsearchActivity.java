/*
 * Registers ZooketSearchActivity in the class-keyed injector map. The outer class name uses a
 * different spelling from the activity class, but the ClassKey and the subcomponent both reference
 * ZooketSearchActivity directly.
 */
package com.syvarex.android.di;

import com.syvarex.android.zooket.search.ZooketSearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ZooketsearchActivity.ZooketSearchActivitySubcomponent.class)
public abstract class ActivityBuilder_ZooketsearchActivity {

  private ActivityBuilder_ZooketsearchActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ZooketSearchActivity.class)
  public abstract AndroidInjector.Factory<?> bindZooketSearchActivityFactory(ZooketSearchActivitySubcomponent.Factory builder);

  /**
   * BaseAddressBarActivityBuildersModule contributes the bindings this subcomponent adds on top of
   * the parent's.
   */
  @Subcomponent(modules = BaseAddressBarActivityBuildersModule.class)
  public interface ZooketSearchActivitySubcomponent extends AndroidInjector<ZooketSearchActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ZooketSearchActivity> {}
  }
}
