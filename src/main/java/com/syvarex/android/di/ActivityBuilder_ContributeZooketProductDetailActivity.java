/*
 * Connects ZooketProductDetailActivity to the class-keyed factory map. The subcomponent has no
 * modules, so its members are filled from bindings the parent exposes.
 */
package com.syvarex.android.di;

import com.syvarex.android.zooket.productdetail.ZooketProductDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketProductDetailActivity.ZooketProductDetailActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketProductDetailActivity {

  private ActivityBuilder_ContributeZooketProductDetailActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ZooketProductDetailActivity.class)
  public abstract AndroidInjector.Factory<?> bindZooketProductDetailActivityFactory(ZooketProductDetailActivitySubcomponent.Factory builder);

  @Subcomponent()
  public interface ZooketProductDetailActivitySubcomponent extends AndroidInjector<ZooketProductDetailActivity> {

    /**
     * Each call to create builds a separate subcomponent, so two open product-detail activities
     * get two graphs.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ZooketProductDetailActivity> {}
  }
}
