/*
 * Registers a dagger-android injector for RestaurantCommentListFragment. The module declares a
 * subcomponent and binds that subcomponent's factory into the AndroidInjector.Factory map under
 * the fragment's class, so injecting such a fragment looks up its class and builds the
 * subcomponent to fill its fields.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.RestaurantCommentListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Keyed by RestaurantCommentListFragment, as is
 * ZooketCommentsBuilder_ContributeCommentListFragment.
 * The two must never be installed in one component.
 */
@dagger.Module(subcomponents = ZooketCommentListBuilderModule_ContributeCommentListFragment.RestaurantCommentListFragmentSubcomponent.class)
public abstract class ZooketCommentListBuilderModule_ContributeCommentListFragment {

    /**
     * The constructor is private so that the module, which holds only abstract bindings, is never
     * instantiated.
     */
    private ZooketCommentListBuilderModule_ContributeCommentListFragment() {
    }

    @Binds
    @ClassKey(RestaurantCommentListFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindCommentListFragmentInjector(RestaurantCommentListFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface RestaurantCommentListFragmentSubcomponent extends AndroidInjector<RestaurantCommentListFragment> {

        /**
         * Dagger generates the implementation, and its create call takes the fragment and returns
         * the subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantCommentListFragment> {

        }
    }
}
