/*
 * Makes RestaurantIntroduceActivity injectable through the class-keyed factory map. Its
 * subcomponent declares no modules, so everything it injects must come from bindings the parent
 * component already exposes.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.RestaurantIntroduceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeRestaurantIntroduceActivity.RestaurantIntroduceActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeRestaurantIntroduceActivity {

  /**
   * Every member is abstract, so Dagger never needs an instance, and the private constructor stops
   * anyone from creating one.
   */
  private ActivityBuilder_ContributeRestaurantIntroduceActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RestaurantIntroduceActivity.class)
  public abstract AndroidInjector.Factory<?> bindRestaurantIntroduceActivityFactory(RestaurantIntroduceActivitySubcomponent.Factory builder);

  @Subcomponent()
  public interface RestaurantIntroduceActivitySubcomponent extends AndroidInjector<RestaurantIntroduceActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RestaurantIntroduceActivity> {}
  }
}
