/*
 * Makes ZooketProductListActivity injectable by class lookup. Its subcomponent installs
 * BaseAddressBarActivityBuildersModule, which the search and vendor-list subcomponents here also
 * use, so it builds a graph of its own from that module.
 */
package com.syvarex.android.di;

import com.syvarex.android.zooket.product.ZooketProductListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketProductListActivity.ZooketProductListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketProductListActivity {

  private ActivityBuilder_ContributeZooketProductListActivity() {}

  /**
   * The entry is keyed by ZooketProductListActivity.class. A lookup by that class yields this
   * factory, and the factory's create returns the subcomponent that injects the activity.
   */
  @Binds
  @IntoMap
  @ClassKey(ZooketProductListActivity.class)
  public abstract AndroidInjector.Factory<?> bindZooketProductListActivityFactory(ZooketProductListActivitySubcomponent.Factory builder);

  @Subcomponent(modules = BaseAddressBarActivityBuildersModule.class)
  public interface ZooketProductListActivitySubcomponent extends AndroidInjector<ZooketProductListActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ZooketProductListActivity> {}
  }
}
