/*
 * Declares a subcomponent for RestaurantCommentListFragment and binds its factory into the
 * dagger-android map keyed by the fragment class. A component that installs this module fills that
 * fragment's dependencies through the subcomponent's members injection.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.RestaurantCommentListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Same key as
 * ZooketCommentListBuilderModule_ContributeCommentListFragment.
 * Each must go to a different component, or the map key collides.
 */
@dagger.Module(subcomponents = ZooketCommentsBuilder_ContributeCommentListFragment.RestaurantCommentListFragmentSubcomponent.class)
public abstract class ZooketCommentsBuilder_ContributeCommentListFragment {

    /**
     * The constructor is private because the module is used only through its annotations and is
     * never created as an object.
     */
    private ZooketCommentsBuilder_ContributeCommentListFragment() {
    }

    @Binds
    @ClassKey(RestaurantCommentListFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindCommentsBuilderCommentListFragmentInjector(RestaurantCommentListFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface RestaurantCommentListFragmentSubcomponent extends AndroidInjector<RestaurantCommentListFragment> {

        /**
         * Dagger implements this factory, and its create call receives the fragment instance and
         * returns the subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantCommentListFragment> {

        }
    }
}
