/*
 * Registers ZooketFilterActivity for class-keyed injection through a module-less subcomponent. Its
 * injected members resolve from the parent component alone.
 */
package com.syvarex.android.di;

import com.syvarex.android.zooket.product.filters.ZooketFilterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketFilterActivity.ZooketFilterActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketFilterActivity {

  private ActivityBuilder_ContributeZooketFilterActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ZooketFilterActivity.class)
  public abstract AndroidInjector.Factory<?> bindZooketFilterActivityFactory(ZooketFilterActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ZooketFilterActivitySubcomponent extends AndroidInjector<ZooketFilterActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ZooketFilterActivity> {}
  }
}
