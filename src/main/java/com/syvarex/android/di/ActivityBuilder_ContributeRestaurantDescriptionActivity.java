/*
 * Maps RestaurantDescriptionActivity to a subcomponent factory in the class-keyed injector map, so
 * requests to inject that activity are served by the module-less subcomponent declared below.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.RestaurantDescriptionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeRestaurantDescriptionActivity.RestaurantDescriptionActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeRestaurantDescriptionActivity {
    private ActivityBuilder_ContributeRestaurantDescriptionActivity() {
    }

    @Binds
    @ClassKey(RestaurantDescriptionActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindRestaurantDescriptionActivityFactory(final RestaurantDescriptionActivitySubcomponent.Factory builder);

    /**
     * With no modules listed, every dependency this subcomponent injects must already be bound in
     * its parent component.
     */
    @Subcomponent
    public interface RestaurantDescriptionActivitySubcomponent extends AndroidInjector<RestaurantDescriptionActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantDescriptionActivity> {
        }
    }
}
