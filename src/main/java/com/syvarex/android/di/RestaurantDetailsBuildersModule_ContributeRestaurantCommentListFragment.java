/*
 * Registers a subcomponent that only injects RestaurantCommentListFragment. Both Zooket
 * comment-list modules bind this same class key, so any component may install only one of the
 * three.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.RestaurantCommentListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the RestaurantCommentListFragment subcomponent into the fragment
 * injector map of the vendor menu screen.
 */
@Module(subcomponents = RestaurantDetailsBuildersModule_ContributeRestaurantCommentListFragment.RestaurantCommentListFragmentSubcomponent.class)
public abstract class RestaurantDetailsBuildersModule_ContributeRestaurantCommentListFragment {

    private RestaurantDetailsBuildersModule_ContributeRestaurantCommentListFragment() {
    }

    /**
     * The key is compared with the fragment's exact runtime class, so a subclass of
     * RestaurantCommentListFragment would not reach this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(RestaurantCommentListFragment.class)
    public abstract AndroidInjector.Factory<?> bindRestaurantCommentListFragmentInjectorFactory(RestaurantCommentListFragmentSubcomponent.Factory factory);

    /**
     * It lists no modules, so it adds only the fragment to what the parent component already
     * provides.
     */
    @Subcomponent
    public interface RestaurantCommentListFragmentSubcomponent extends AndroidInjector<RestaurantCommentListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantCommentListFragment> {
        }
    }
}
