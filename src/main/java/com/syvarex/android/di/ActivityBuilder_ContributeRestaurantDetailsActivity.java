/*
 * Wires RestaurantDetailsActivity into class-keyed injection. The nested subcomponent's factory
 * goes into the parent's injector map, so a lookup by the activity's class finds it, builds a
 * subcomponent around that instance and injects its members.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.RestaurantDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeRestaurantDetailsActivity.RestaurantDetailsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeRestaurantDetailsActivity {

  private ActivityBuilder_ContributeRestaurantDetailsActivity() {}

  /**
   * The map key is RestaurantDetailsActivity.class. A second contribution with the same key to the
   * same map makes the Dagger graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(RestaurantDetailsActivity.class)
  public abstract AndroidInjector.Factory<?> bindRestaurantDetailsActivityFactory(RestaurantDetailsActivitySubcomponent.Factory builder);

  /**
   * Bindings from RestaurantDetailsBuildersModule are visible to this subcomponent and its
   * children, not to the parent.
   */
  @Subcomponent(modules = RestaurantDetailsBuildersModule.class)
  public interface RestaurantDetailsActivitySubcomponent extends AndroidInjector<RestaurantDetailsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RestaurantDetailsActivity> {}
  }
}
