/*
 * Registers FavouriteRestaurantsActivity for member injection through a class-keyed factory map
 * entry. The module's class name differs from the activity's name, but only the ClassKey decides
 * which activity this entry serves.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.FavouriteRestaurantsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeFavouriteRestaurantListActivity.FavouriteRestaurantsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeFavouriteRestaurantListActivity {
    private ActivityBuilder_ContributeFavouriteRestaurantListActivity() {
    }

    @Binds
    @ClassKey(FavouriteRestaurantsActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindFavouriteRestaurantsActivityFactory(final FavouriteRestaurantsActivitySubcomponent.Factory builder);

    /**
     * No modules are installed, so this subcomponent can inject only what its parent component
     * already provides.
     */
    @Subcomponent
    public interface FavouriteRestaurantsActivitySubcomponent extends AndroidInjector<FavouriteRestaurantsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FavouriteRestaurantsActivity> {
        }
    }
}
