/*
 * Registers RestaurantListActivity from the vendorlist package in the class-keyed injector factory
 * map. Its subcomponent installs RestaurantListBuildersModule for that activity's injection alone.
 */
package com.syvarex.android.di;

import com.syvarex.android.vendorlist.RestaurantListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeNewRestaurantListActivity.RestaurantListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeNewRestaurantListActivity {
    private ActivityBuilder_ContributeNewRestaurantListActivity() {
    }

    /**
     * The key is RestaurantListActivity even though this module's class name says
     * NewRestaurantList; only the ClassKey decides which activity the entry serves.
     */
    @Binds
    @ClassKey(RestaurantListActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindRestaurantListActivityFactory(final RestaurantListActivitySubcomponent.Factory builder);

    @Subcomponent(modules = RestaurantListBuildersModule.class)
    public interface RestaurantListActivitySubcomponent extends AndroidInjector<RestaurantListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantListActivity> {
        }
    }
}
